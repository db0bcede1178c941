/*
 * Lists the progress indicator styles for interstitial ads, usable only within this module.
 */
package pk.alremex.common_utils.admob_utils

internal enum class AdmobInterstitialAdProgressTypes {
    DEFAULT,
    CIRCULAR,
    LINEAR
}
