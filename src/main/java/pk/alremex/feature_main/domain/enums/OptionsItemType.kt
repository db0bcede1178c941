/*
 * Lists the kinds of action an options item can carry.
 */
package pk.alremex.feature_main.domain.enums

enum class OptionsItemType {
    WEB_VIEW, SIM_PACKAGE, OPTIONS, CHROME_TAB, EXTERNAL_LINK, RATE_APP, SHARE_APP, DIALOG, NONE
}
