/*
 * Starts MainActivity with a database lacking the admob node and checks that its banner slot
 * retries exactly thresholdRetries times, logs the max-retries message once and stays empty.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pk.alremex.R
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * Its own class: once a node loads, the units count as loaded for the rest of the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AdmobMissingNodeTest {
    @Test
    fun missingAdmobNodeStopsBannerRetriesAtThreshold() {
        useDatabase("{}")
        val slot = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .findViewById<ViewGroup>(R.id.lnr_banner_Ad)
        // Forty-five seconds gives every retry time to run out.
        settle(45)
        val logs = ShadowLog.getLogsForTag("AdmobUtils").map { it.msg }
        // The expected count comes from a fresh AdmobBannerAd's thresholdRetries, so the test
        // follows that default.
        assertEquals(AdmobBannerAd().thresholdRetries, logs.count { it.startsWith("loadBannerAd: Retrying") })
        assertEquals(1, logs.count { it == "loadBannerAd: MAX RETRIES REACHED" })
        assertEquals(0, slot.childCount)
    }
}
