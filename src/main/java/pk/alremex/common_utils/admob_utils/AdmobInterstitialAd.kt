/*
 * Settings for an interstitial ad: unit ID, delay, retry threshold and flags for showing and
 * reloading.
 */
package pk.alremex.common_utils.admob_utils

internal data class AdmobInterstitialAd(
    var adUnit: String? = null,
    var delay: Int = 3,
    var thresholdRetries: Int = 10,
    var showInstantlyAfterLoading: Boolean = false,
    var reloadAfterShowing: Boolean = true

)
