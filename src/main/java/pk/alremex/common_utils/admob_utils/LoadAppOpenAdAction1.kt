/*
 * Supplies an AppOpenAd callback that ignores the ad it is given.
 */
package pk.alremex.common_utils.admob_utils

import com.google.android.gms.ads.appopen.AppOpenAd

internal object LoadAppOpenAdAction1 : (AppOpenAd) -> Unit {
  override fun invoke(ad: AppOpenAd) {}
}
