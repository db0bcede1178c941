/*
 * Groups four fixed ad unit ID strings as defaults, one each for the app open, banner,
 * interstitial and native formats.
 */
package pk.alremex.common_utils.admob_utils

internal data class AdmobDebugAdUnits(
    val appOpenAdUnits: String = "ca-app-pub-3940256099942544/9257395921",

    val bannerAdUnits: String = "ca-app-pub-3940256099942544/6300978111",

    val interstitialAdUnits: String = "ca-app-pub-3940256099942544/1033173712",

    val nativeAdUnits: String = "ca-app-pub-3940256099942544/2247696110"
)
