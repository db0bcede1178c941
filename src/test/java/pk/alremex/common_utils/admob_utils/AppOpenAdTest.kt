/*
 * Checks that sending MainActivity to the background and back shows exactly one app-open ad,
 * counted by the AdmobUtils log line for a shown app-open ad.
 */
package pk.alremex.common_utils.admob_utils

import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * Its own class: MyApplication's app-open observer and the process lifecycle live for the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private fun shownCount() = ShadowLog.getLogsForTag("AdmobUtils").count { it.msg == "onAdShowedFullScreenContent: AppOpenAd showed" }

    @Test
    fun returningToTheForegroundShowsTheAppOpenAd() {
        useDatabase("""{"admob": {"debug": true}}""")
        // Robolectric only creates this startup provider when asked.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pk.alremex.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // Shows at first launch are taken as a baseline, so only the return to the foreground is
        // counted.
        val before = shownCount()
        // Pausing and stopping the only activity moves the app to the background.
        main.pause().stop()
        settle(2)
        main.start().resume()
        settle(2)
        assertEquals(before + 1, shownCount())
    }
}
