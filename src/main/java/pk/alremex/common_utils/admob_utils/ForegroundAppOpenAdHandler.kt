/*
 * Handles an app open ad fetched when the app returns to the foreground. A null ad only runs
 * customCode and logs. Otherwise it attaches a ForegroundAppOpenFullScreenCallback, which later
 * reloads through the Application, and shows the ad over the current Activity.
 */
package pk.alremex.common_utils.admob_utils

import android.app.Activity
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.jvm.internal.Ref

internal class ForegroundAppOpenAdHandler(
  private val customCode: () -> Unit,
  private val currentActivity: Ref.ObjectRef<Activity?>,
  private val application: Application,
  private val onShown: () -> Unit,
) : (AppOpenAd?) -> Unit {
  override fun invoke(ad: AppOpenAd?) {
    if (ad == null) {
      customCode()
      Log.d("AdmobUtils", "onMoveToForeground: AppOpenAd is Null")
      return
    }
    Log.d("AdmobUtils", "onMoveToForeground: Showing AppOpenAd")
    // The callback is attached before show so that no full-screen event is missed.
    ad.setFullScreenContentCallback(
        ForegroundAppOpenFullScreenCallback(
            customCode = customCode,
            application = application,
            onShown = onShown,
        )
    )
    // currentActivity must hold an Activity here, or the !! throws.
    ad.show(currentActivity.element!!)
  }
}
