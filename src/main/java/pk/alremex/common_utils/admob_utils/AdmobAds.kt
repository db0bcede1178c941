package pk.alremex.common_utils.admob_utils

/**
 * Every field has a default, so AdmobAds() alone gives ads enabled, debug off, a 2000 ms SDK retry
 * delay and an empty config list. Fields are var, so settings can be changed in place after
 * construction.
 */
internal data class AdmobAds
    (

    /**
     * Global enabling/disabling of the Ad Mob Ads
     * */
    var enabled: Boolean = true,

    /**
     * Global enabling/disabling of the Debug mode in Ads
     * */
    var debug: Boolean = false,

    /**
     * Each time it tries to check sdk availability,
     * if SDK is not initialized yet, this time will be added for recursive attempt
     * */
    var sdkRecursionDelay: Long = 2000L,

    /**
     * Controller for banner ads
     * */
    var bannerAd: AdmobBannerAd = AdmobBannerAd(),

    /**
     * Controller for App Open ads
     * */
    var appOpenAd: AdmobAppOpenAd = AdmobAppOpenAd(),

    /**
     * Controller for Interstitial ads
     * */
    var interstitialAd: AdmobInterstitialAd = AdmobInterstitialAd(),

    /**
     * Controller for Interstitial Progress Ads
     * */
    var interstitialProgressAd: AdmobProgressInterstitialAd = AdmobProgressInterstitialAd(),

    /**
     * Controller for Native Ads
     * */
    var nativeAd: AdmobNativeAd = AdmobNativeAd(),

    /**
     * Controller for Custom Ads
     * */
    var customAd: AdmobCustomAd = AdmobCustomAd(),

    /**
     * List of ad tag config
     * */
    var configs: List<AdmobTagConfig> = listOf(),

)
