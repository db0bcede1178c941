/*
 * Declares three loading indicator styles: swipe-to-refresh, circular and horizontal.
 */
package pk.alremex.common_utils.web_utils.enums

enum class WebLoadingType {
    SWIPE_TO_REFRESH,
    CIRCULAR,
    HORIZONTAL
}
