/*
 * With no admob node, checks that banner and native retries from several containers stop for good,
 * and that a progress-dialog interstitial asked to show on load reports one error and closes its
 * dialog.
 */
package pk.alremex.common_utils.admob_utils

import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * Its own class: the retry counters are shared by every container and last for the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AdmobSharedRetriesTest {
    /**
     * Counts banner and native retry logs separately, in that order.
     */
    private fun retries() = listOf("loadBannerAd: Retrying", "loadNativeAd: Retrying").map { kind ->
        ShadowLog.getLogsForTag("AdmobUtils").count { it.msg.startsWith(kind) }
    }

    @Test
    fun missingNodeStopsTheRetriesOfSeveralContainersAndFailsTheProgressInterstitial() {
        useDatabase("{}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var errors = 0
        activity.loadAndShowInterstitialAdWithProgressDialog(showInstantlyAfterLoading = true, onError = { errors++ })
        // Grabbed right after the request, so this is the progress dialog that call opened.
        val dialog = ShadowDialog.getLatestDialog()
        // Containers a second apart, so their checks fall between each other's retries.
        repeat(3) {
            settle(1)
            LinearLayout(activity).apply { loadBannerAd(); loadNativeAd() }
        }
        settle(60)
        val stopped = retries()
        settle(20)
        // Twenty more seconds add no retry logs, so the counters have stopped rather than slowed.
        assertEquals(stopped, retries())
        assertEquals(1, errors)
        assertFalse(dialog.isShowing)
    }
}
