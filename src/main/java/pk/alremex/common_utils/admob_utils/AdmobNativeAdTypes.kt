/*
 * Lists the native ad layout types that AdmobNativeAd.adType selects between.
 */
package pk.alremex.common_utils.admob_utils

enum class AdmobNativeAdTypes {
    TEXT,
    SMALL,
    LARGE
}
