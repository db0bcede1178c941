/*
 * Native ad listener that logs both load outcomes. On failure it clears the native layout, but
 * only when the shared nativeAd watermark settings are enabled and set to hide on error.
 */
package pk.alremex.common_utils.admob_utils

import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

@Suppress("CanBeParameter")
class NativeAdListener(private val nativeLayout: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        if (nativeAd.waterMark.enabled && nativeAd.waterMark.hideOnError)
            nativeLayout.removeAllViews()
        Log.d("AdmobUtils", "loadNativeAd: ${error.message}")
    }

    /**
     * On success it only logs, because the layout is left as it is.
     */
    override fun onAdLoaded() {
        Log.d("AdmobUtils", "loadNativeAd: loaded on screen")
    }
}
