/*
 * Retry step for native ads: it raises the shared nativeAdRetries counter and logs it, reloads the
 * ad units, then runs NativeAdRetryDelayed after 1000 ms.
 */
package pk.alremex.common_utils.admob_utils

import android.util.Log
import android.view.ViewGroup

internal class NativeAdRetry(private val nativeLayout: ViewGroup, private val waterMark: Boolean, private val type: AdmobNativeAdTypes) : () -> Unit {
    override fun invoke() {
        nativeAdRetries++
        Log.d("AdmobUtils", "loadNativeAd: Retrying $nativeAdRetries times")
        loadAdUnits()
        delayAndRun(1000L, NativeAdRetryDelayed(nativeLayout, waterMark, type))
    }
}
