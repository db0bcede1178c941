/*
 * Reports a full-screen app open ad shown from the foreground through onShown. On dismissal or a
 * failed show it runs customCode and loads the next ad through the Application rather than an
 * Activity.
 */
package pk.alremex.common_utils.admob_utils

import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ForegroundAppOpenFullScreenCallback internal constructor(
  private val customCode: () -> Unit,
  private val application: Application,
  private val onShown: () -> Unit,
) : FullScreenContentCallback() {

  override fun onAdDismissedFullScreenContent() {
    customCode()
    // Only dismissal clears appOpenAd; a failed show keeps the previous reference.
    appOpenAd = null
    application.loadAppOpenAd()
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    customCode()
    application.loadAppOpenAd()
  }

  override fun onAdShowedFullScreenContent() {
    onShown()
  }
}
