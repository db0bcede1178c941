/*
 * Checks that a configs entry disabling tag main_activity keeps MainActivity's banner slot empty,
 * while a tag with no entry still loads an ad into the same slot.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pk.alremex.R
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * Its own class, so the slot asks before the SDK is ready, as at app start.
 */
@RunWith(RobolectricTestRunner::class)
class AdmobTagConfigTest {
    @Test
    fun disabledTagConfigLeavesSlotEmpty() {
        useDatabase("""{"admob": {"debug": true, "configs": [{"tag": "main_activity", "enabled": false}]}}""")
        val slot = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .findViewById<ViewGroup>(R.id.lnr_banner_Ad)
        settle(5)
        assertEquals(0, slot.childCount)
        // other_slot has no configs entry and debug is on, and the test expects an AdView as the
        // slot's last child.
        slot.loadBannerAd(tag = "other_slot")
        settle(2)
        assertTrue(slot.getChildAt(slot.childCount - 1) is AdView)
    }
}
