/*
 * Success callback for a loaded interstitial that does nothing with the ad.
 */
package pk.alremex.common_utils.admob_utils

import com.google.android.gms.ads.interstitial.InterstitialAd

internal object InterstitialLoadedCallback : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
    }
}
