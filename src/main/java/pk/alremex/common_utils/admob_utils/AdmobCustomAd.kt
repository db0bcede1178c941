/*
 * Settings for a custom ad shown from an image string and link string, with a scale type, a
 * watermark, a retry threshold and animation options, each given a default.
 */
package pk.alremex.common_utils.admob_utils

import android.widget.ImageView

data class AdmobCustomAd(
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    var thresholdRetries: Int = 10,
    var enabled: Boolean = true,
    var image: String? = null,
    var url: String? = null,
    var waterMark: AdmobWaterMark = AdmobWaterMark(),
    var animation: Boolean = true,
    var animationType: AdmobBannerAdAnimationTypes = AdmobBannerAdAnimationTypes.SLIDE,
    var animationDuration: Long = 500L
)
