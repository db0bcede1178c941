package pk.alremex.common_utils.admob_utils

/**
 * Chooses how the banner appears; AdmobBannerAd defaults to SLIDE.
 */
enum class AdmobBannerAdAnimationTypes {

    /**
     * Using fade in to show Banner Ad
     * */
    FADE,

    /**
     * Using slide in to show Banner Ad
     * */
    SLIDE,

}
