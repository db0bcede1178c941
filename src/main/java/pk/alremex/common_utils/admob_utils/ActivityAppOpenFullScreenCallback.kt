/*
 * Reports a full-screen app open ad shown over an Activity through onShown; on dismissal or a
 * failed show it runs customCode and has the Activity load a fresh ad.
 */
package pk.alremex.common_utils.admob_utils

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ActivityAppOpenFullScreenCallback internal constructor(
  private val customCode: () -> Unit,
  private val activity: Activity,
  private val onShown: () -> Unit,
) : FullScreenContentCallback() {

  override fun onAdDismissedFullScreenContent() {
    customCode()
    // Only dismissal clears the shared appOpenAd; a failed show leaves it set while the reload
    // starts.
    appOpenAd = null
    activity.loadAppOpenAd()
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    customCode()
    activity.loadAppOpenAd()
  }

  override fun onAdShowedFullScreenContent() {
    onShown()
  }
}
