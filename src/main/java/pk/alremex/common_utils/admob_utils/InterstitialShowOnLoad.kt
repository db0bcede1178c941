/*
 * Success callback that shows an interstitial as soon as one loads. It forwards the captured
 * activity, both flags and all four lifecycle callbacks to showInterstitialAd unchanged.
 */
package pk.alremex.common_utils.admob_utils

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterstitialShowOnLoad(
    private val activity: Activity,
    private val showInstantly: Boolean,
    private val loadAgainAfterShowing: Boolean,
    private val onShown: () -> Unit,
    private val onDismissed: () -> Unit,
    private val onError: () -> Unit,
    private val customCode: () -> Unit,
) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        // clicksThreshold is always passed as 0 on this path rather than taken from the caller.
        activity.showInterstitialAd(showInstantly, loadAgainAfterShowing, clicksThreshold = 0, onShown = onShown, onDismissed = onDismissed, onError = onError, customCode = customCode)
    }
}
