package pk.alremex.common_utils.admob_utils

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

@Suppress("CanBeParameter")
class InterstitialFullScreenCallback(
    private val onDismissed: () -> Unit,
    private val customCode: () -> Unit,
    private val loadAgainAfterShowing: Boolean,
    private val activity: Activity,
    private val onError: () -> Unit,
    private val onShown: () -> Unit,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d("AdmobUtils", "showInterstitialAd: Ad was clicked.")
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("AdmobUtils", "showInterstitialAd: Ad dismissed fullscreen content.")
        // Drop the cached ad before the callbacks run, so a reload started from here sees no ad.
        mInterstitialAd = null
        onDismissed.invoke()
        // customCode always runs last: after onDismissed here, after onError on failure.
        customCode.invoke()
        // Reload happens only after a dismissal; a failed show does not reload.
        if (loadAgainAfterShowing)
            loadInterstitialAdIfNull(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adErr: AdError) {
        // Called when ad fails to show.
        Log.e("AdmobUtils", "showInterstitialAd: Ad failed to show fullscreen content. Reason ${adErr.message}")
        // The failed ad is discarded as well, so it is never shown twice.
        mInterstitialAd = null
        onError.invoke()
        customCode.invoke()
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("AdmobUtils", "showInterstitialAd: Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("AdmobUtils", "showInterstitialAd: Ad showed fullscreen content.")
        onShown.invoke()
    }
}
