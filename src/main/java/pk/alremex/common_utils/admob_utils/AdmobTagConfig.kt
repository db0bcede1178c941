/*
 * Per-tag ad configuration: `enabled` defaults to true, while the tag and every override field are
 * nullable and start as null.
 */
package pk.alremex.common_utils.admob_utils

internal data class AdmobTagConfig(
    var enabled: Boolean = true,
    var tag: String? = null,
    var overrideAdUnit: String? = null,
    var overrideBannerAdmobWaterMark: AdmobWaterMark? = null,
    var overrideCustomAd: AdmobCustomAd? = null,
    var overrideInterstitialAd: AdmobInterstitialAd? = null,
    var overrideInterstitialProgressAd: AdmobProgressInterstitialAd? = null
)
