/*
 * Settings for an interstitial ad shown behind a progress dialog; every field is mutable and has a
 * default value.
 */
package pk.alremex.common_utils.admob_utils

internal data class AdmobProgressInterstitialAd(
    var showInstantly: Boolean = false,
    var disableProgress: Boolean = false,
    var delay: Int = 3,
    var progressTypes: AdmobInterstitialAdProgressTypes = AdmobInterstitialAdProgressTypes.DEFAULT,
    var dialogMessage : String = "Please Wait Showing Ad...",
    var dialogCancellable: Boolean = false
)
