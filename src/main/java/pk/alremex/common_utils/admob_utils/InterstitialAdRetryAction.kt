/*
 * Deferred retry that calls loadInterstitialAd again with the captured context and the same
 * success and failure callbacks, so the caller's handlers stay attached.
 */
package pk.alremex.common_utils.admob_utils

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterstitialAdRetryAction(private val context: Context, private val onSuccess: (InterstitialAd) -> Unit, private val onFailed: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        loadInterstitialAd(context, onSuccess, onFailed)
    }
}
