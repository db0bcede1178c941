package pk.alremex.common_utils.admob_utils

/**
 * By default there is no ad unit, up to 10 retries, and a 500 ms slide animation on the banner.
 */
internal data class AdmobBannerAd
    (

    /**
     * Default Admob Ad Unit for Banner
     * */
    var adUnit: String? = null,

    /**
     * Threshold times, retrying this accession amount if failed to load
     * */
    var thresholdRetries: Int = 10,

    /**
     * Water mark settings for Banner Ad
     * */
    var waterMark: AdmobWaterMark = AdmobWaterMark(),

    /**
     * Enabling/disabling the animation on Banner Ad
     * */
    var animation: Boolean = true,

    /**
     * Type of the animation used on Banner Ad
     * */
    var animationType: AdmobBannerAdAnimationTypes = AdmobBannerAdAnimationTypes.SLIDE,

    /**
     * Animation duration in milli-seconds
     * */
    var animationDuration: Long = 500,

)
