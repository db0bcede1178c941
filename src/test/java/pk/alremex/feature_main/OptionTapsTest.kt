/*
 * Robolectric tests of the options grid: a JSON list with one option per item type goes to
 * startMain, each row is clicked, and the intent or dialog it yields is checked. Robolectric's
 * queue of started activities is read once per click, so each result lines up with its row. A
 * second test builds OptionsActivity over an empty saved list.
 */
package pk.alremex.feature_main

import android.content.Intent
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pk.alremex.common_utils.pref_utils.SharedPref
import pk.alremex.common_utils.web_utils.WebActivity
import pk.alremex.common_utils.web_utils.models.WebModel
import pk.alremex.feature_main.presentation.activities.OptionsActivity
import pk.alremex.feature_sim_packages.presentation.activities.SimPackagesActivity
import pk.alremex.settle
import pk.alremex.useDatabase

/**
 * findViewHolderForAdapterPosition gives null for a row not laid out, so the taps need all nine
 * rows on this 411x800dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp")
class OptionTapsTest {
    /**
     * Rows 0 to 8 hold ids 1 to 9; row 3, id 4, must pass its network "jazz" on as network_type.
     */
    private val taps = """{"options": [
        {"id": "1", "layoutType": "ITEM_ONE", "itemType": "NONE", "txtTitle": "None"},
        {"id": "2", "layoutType": "ITEM_ONE", "itemType": "WEB_VIEW", "webModel": {"url": "http://localhost/web"}},
        {"id": "3", "layoutType": "ITEM_TWO", "itemType": "OPTIONS", "optionsList": [
            {"id": "3-1", "layoutType": "ITEM_THREE", "txtTitle": "Nested A"},
            {"id": "3-2", "layoutType": "TEXT_VIEW", "txtTitle": "Nested B"}
        ]},
        {"id": "4", "layoutType": "ITEM_THREE", "itemType": "SIM_PACKAGE", "network": "jazz"},
        {"id": "5", "layoutType": "ITEM_FOUR", "itemType": "CHROME_TAB", "webModel": {"url": "http://localhost/tab"}},
        {"id": "6", "layoutType": "ITEM_FIVE", "itemType": "EXTERNAL_LINK", "webModel": {"url": "http://localhost/link"}},
        {"id": "7", "layoutType": "ITEM_ONE", "itemType": "RATE_APP"},
        {"id": "8", "layoutType": "ITEM_TWO", "itemType": "SHARE_APP"},
        {"id": "9", "layoutType": "ITEM_THREE", "itemType": "DIALOG", "dialog": {"message": "Made here"}}
    ]}"""

    @Test
    fun tappingEachRowTypeLeadsToItsResult() {
        val activity = startMain(taps)
        val rv = grid(activity)
        // nextStartedActivity takes the oldest started intent off the queue, so each call gives
        // this click's intent, or null.
        val tap = { row: Int ->
            rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity
        }
        // NONE: no activity, no dialog.
        assertNull(tap(0))
        // Checked before the DIALOG row is clicked, which would make its dialog the latest.
        assertNull(ShadowDialog.getLatestDialog())
        // Clicks all nine rows, row 0 again, so started[i] belongs to row i.
        val started = (0 until 9).map(tap)
        assertNull(started[8])
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Made here", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        val web = started[1]
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://localhost/web", (web.getSerializableExtra("WEB_MODEL") as WebModel).url)
        assertEquals(SimPackagesActivity::class.java.name, started[3].component!!.className)
        assertEquals("jazz", started[3].getStringExtra("network_type"))

        val tab = started[4]
        assertEquals(Intent.ACTION_VIEW to "http://localhost/tab", tab.action to tab.dataString)
        // The Custom Tabs builder puts EXTRA_SESSION even without a session, which is what sets
        // the tab apart from the plain link.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        val link = started[5]
        assertEquals(Intent.ACTION_VIEW to "http://localhost/link", link.action to link.dataString)
        assertFalse(link.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(Intent.ACTION_VIEW to "pk.alremex", started[6].action to started[6].data!!.getQueryParameter("id"))

        val share = started[7]
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Passing the shared text to assertTrue prints it if the check fails.
        val message = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message, "id=pk.alremex" in message)

        // The OPTIONS tap saved the nested list, which OptionsActivity shows.
        assertEquals(OptionsActivity::class.java.name, started[2].component!!.className)
        // Built from started[2], OptionsActivity gets the very intent the OPTIONS click made.
        val nested = Robolectric.buildActivity(OptionsActivity::class.java, started[2]).setup().get()
        settle(1)
        assertEquals(listOf("Nested A", "Nested B"), shownTexts(grid(nested)))
    }

    @Test
    fun emptyOrMissingSavedListShowsEmptyGrid() {
        useDatabase("{}")
        // Each saved value gets a newly built activity, and both an empty array and an empty
        // string must give zero rows.
        for (saved in listOf("[]", "")) {
            SharedPref.write(OptionsActivity.KEY_OPTIONS_LIST, saved)
            val activity = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
            settle(1)
            assertEquals(0, grid(activity).adapter!!.itemCount)
        }
    }
}
