/*
 * Load listener for native ads that only reacts to failure. It logs the error message, and it
 * clears the layout when the settings require it.
 */
package pk.alremex.common_utils.admob_utils

import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

@Suppress("CanBeParameter")
class NativeAdFailureListener(private val nativeLayout: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The layout is cleared only when the shared nativeAd watermark is both enabled and set to
        // hide on error. The message is logged in every case.
        if (nativeAd.waterMark.enabled && nativeAd.waterMark.hideOnError)
            nativeLayout.removeAllViews()
        Log.d("AdmobUtils", "loadNativeAd: ${adError.message}")
    }
}
