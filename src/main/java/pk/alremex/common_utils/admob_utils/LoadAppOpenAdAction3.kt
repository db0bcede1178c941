/*
 * Supplies a nullable AppOpenAd callback that ignores its argument, null included.
 */
package pk.alremex.common_utils.admob_utils

import com.google.android.gms.ads.appopen.AppOpenAd

internal object LoadAppOpenAdAction3 : (AppOpenAd?) -> Unit {
  override fun invoke(ad: AppOpenAd?) {}
}
