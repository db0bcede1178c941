/*
 * Exercises the admob_utils banner and interstitial helpers in MainActivity, giving each test its
 * own admob JSON node before loading ad units.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pk.alremex.R
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * The ad state lives for the class's JVM: each test loads its own `admob` node through loadAdUnits.
 */
@RunWith(RobolectricTestRunner::class)
class AdmobAdsTest {
    /**
     * Writes the node as the whole database, reloads ad units from it and gives the load one
     * second.
     */
    private fun admob(node: String) {
        useDatabase("""{"admob": $node}""")
        loadAdUnits()
        settle(1)
    }

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** MainActivity's own banner slot, once its load has run. */
    private fun mainBannerSlot(): ViewGroup = startMain().findViewById<ViewGroup>(R.id.lnr_banner_Ad).also { settle(5) }

    private fun ViewGroup.last() = getChildAt(childCount - 1)

    @Test
    fun debugNodeBannerSlotEndsHoldingTheAd() {
        // With debug on, even the unit-without-fill unit ends with an AdView whose first child
        // reads Test Ad.
        admob("""{"debug": true, "bannerAd": {"adUnit": "unit-without-fill"}}""")
        val ad = mainBannerSlot().last() as AdView
        assertEquals("Test Ad", (ad.getChildAt(0) as TextView).text)
    }

    @Test
    fun nonTestUnitShowsWaterMarkThenFollowsHideOnError() {
        admob("""{"bannerAd": {"adUnit": "unit-without-fill", "waterMark": {"hideOnError": false}}}""")
        val slot = mainBannerSlot()
        slot.loadBannerAd(tag = "main_activity")
        // While the load runs, a waterMark placeholder is the slot's last child.
        assertEquals("Ad Placeholder", (slot.last() as TextView).text.trim().toString())
        settle(2)
        assertEquals(1, slot.childCount)
        // After the failure, with hideOnError false, the slot keeps one child that now shows the
        // error text.
        assertEquals("No fill", (slot.last() as TextView).text.toString())
        admob("""{"bannerAd": {"adUnit": "unit-without-fill"}}""")
        slot.loadBannerAd(tag = "main_activity")
        settle(2)
        // Without a waterMark block the test expects the failed load to leave the slot empty.
        assertEquals(0, slot.childCount)
    }

    @Test
    fun interstitialHelperRunsCallerCodeEveryTimeAndShowsAdWhenClicksReachDelay() {
        admob("""{"debug": true, "interstitialProgressAd": {"delay": 2}}""")
        val activity = startMain()
        // Loads an interstitial up front so a cached one is there when the click count reaches the
        // delay.
        loadInterstitialAdIfNull(activity)
        settle(2)
        var ran = 0
        val shown = mutableListOf<Boolean>()
        repeat(3) {
            var adShown = false
            activity.loadAndShowInterstitialAdWithProgressDialog("main_actions", onShown = { adShown = true }) { ran++ }
            settle(2)
            shown += adShown
        }
        assertEquals(3, ran)
        // With delay 2: the first call shows nothing, the second reaches the delay and shows the
        // ad, the third does not; the caller's block runs on all three.
        assertEquals(listOf(false, true, false), shown)
    }

    @Test
    fun interstitialWithNoCachedAdIsShownOnceLoadedWhenItsClicksMatchOrItsShowIsInstant() {
        admob("""{"debug": true}""")
        val activity = startMain()
        settle(2)
        var shown = 0
        var errors = 0
        // Clearing the cached ad forces a load first; both calls are expected to show once it
        // ends.
        mInterstitialAd = null
        activity.showInterstitialAd(clicksThreshold = 1, onShown = { shown++ }, onError = { errors++ })
        settle(3)
        mInterstitialAd = null
        activity.loadAndShowInterstitialAdWithProgressDialog(showInstantlyAfterLoading = true, onShown = { shown++ }, onError = { errors++ })
        settle(3)
        assertEquals(2, shown)
        assertEquals(0, errors)
    }
}
