package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup

/**
 * Delayed step that calls loadNativeAd again on the same layout with the original watermark flag
 * and type.
 */
internal class NativeAdRetryDelayed(private val nativeLayout: ViewGroup, private val waterMark: Boolean, private val type: AdmobNativeAdTypes) : () -> Unit {
    override fun invoke() {
        nativeLayout.loadNativeAd(waterMark, type)
    }
}
