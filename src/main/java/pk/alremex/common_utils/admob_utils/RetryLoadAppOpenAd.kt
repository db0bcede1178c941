/*
 * Captures a Context and the three app open callbacks so that each later invoke repeats
 * loadAppOpenAd with the same arguments.
 */
package pk.alremex.common_utils.admob_utils

import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd

internal class RetryLoadAppOpenAd(
  private val context: Context,
  private val onLoaded: (AppOpenAd) -> Unit,
  private val onFailed: (String) -> Unit,
  private val customCode: (AppOpenAd?) -> Unit,
) : () -> Unit {
  override fun invoke() {
    context.loadAppOpenAd(onLoaded, onFailed, customCode)
  }
}
