/*
 * Prepares process-wide services when the app starts: the preference store, Firebase Realtime
 * Database offline persistence, AdMob, and OneSignal push messaging. Ad work is chained through
 * callbacks, so each load starts only after the previous step reports back. The notification
 * permission request runs on an IO coroutine.
 */
package pk.alremex

import android.app.Application
import android.content.Context
import com.google.firebase.database.FirebaseDatabase
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pk.alremex.common_utils.admob_utils.initAdmob
import pk.alremex.common_utils.admob_utils.loadAdUnits
import pk.alremex.common_utils.admob_utils.loadAndShowAppOpenAd
import pk.alremex.common_utils.admob_utils.loadInterstitialAdIfNull
import pk.alremex.common_utils.pref_utils.SharedPref

class MyApplication : Application() {

    private val oneSignalId = "YOUR_ONESIGNAL_APP_ID"

    companion object {
        private const val TAG = "MyApplication"
    }

    override fun onCreate() {
        super.onCreate()
        val context = this
        SharedPref.init(context)
        // Firebase accepts this setting only before the database instance is first used, so it is
        // set early in onCreate.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        // The ad units load only after AdMob initialisation completes, and the interstitial and
        // app-open ads load only after the ad units are available.
        initAdmob(false) {
            loadAdUnits {
                loadInterstitialAdIfNull(this)
                loadAndShowAppOpenAd()
            }
        }
        OneSignal.Debug.logLevel = LogLevel.NONE
        OneSignal.initWithContext(context, oneSignalId)
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }
    }
}
