/*
 * End-to-end tests of MainActivity's home screen on a 411x800dp configuration. They cover the
 * options grid built from the options node (its row types, texts and span sizes), the error sheet
 * for a missing node, reloading when home is selected again, the load when the screen is
 * destroyed, and pressing back twice to exit. startMain, grid and shownTexts at the bottom are
 * internal, so other tests in the module can call them too.
 */
package pk.alremex.feature_main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pk.alremex.R
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.feature_main.presentation.adapters.OptionsAdapter
import pk.alremex.settle
import pk.alremex.useDatabase
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp")
class MainActivityTest {
    /**
     * There are seven options, one for each layout type. Option 4 has a badge, and option 7 asks
     * for span 9 so the cap can be checked.
     */
    private val home = """{"options": [
        {"id": "1", "spanSize": 4, "layoutType": "TEXT_VIEW", "txtTitle": "Header"},
        {"id": "2", "spanSize": 4, "layoutType": "SLIDER", "sliderItems": [{"image": ""}, {"image": ""}]},
        {"id": "3", "spanSize": 2, "layoutType": "ITEM_ONE", "txtTitle": "One"},
        {"id": "4", "spanSize": 2, "layoutType": "ITEM_TWO", "txtTitle": "Two", "badgeText": "New"},
        {"id": "5", "spanSize": 1, "layoutType": "ITEM_THREE", "txtTitle": "Three"},
        {"id": "6", "spanSize": 1, "layoutType": "ITEM_FOUR", "txtTitle": "Four"},
        {"id": "7", "spanSize": 9, "layoutType": "ITEM_FIVE", "txtTitle": "Five", "txtInfo": "Info"}
    ]}"""

    @Test
    fun gridShowsTheTitlesInTheRightRowLayouts() {
        val activity = startMain(home)
        assertFalse(activity.findViewById<View>(R.id.frame_loading).isShown)
        val rv = grid(activity)
        // All seven rows must be laid out; otherwise findViewHolderForAdapterPosition returns null
        // and the !! fails.
        val rows = (0 until rv.adapter!!.itemCount).map {
            val holder = rv.findViewHolderForAdapterPosition(it)!!
            holder.javaClass.simpleName to shownTexts(holder.itemView)
        }
        assertEquals(
            listOf(
                "ItemTextViewHolder" to listOf("Header"),
                "ItemSliderViewHolder" to listOf(),
                "ItemOneViewHolder" to listOf("One"),
                "ItemTwoViewHolder" to listOf("Two", "New"),
                "ItemThreeViewHolder" to listOf("Three"),
                "ItemFourViewHolder" to listOf("Four"),
                "ItemFiveViewHolder" to listOf("Five", "Info")
            ), rows
        )
    }

    @Test
    fun spanSizesAboveFourAreCappedAndUnknownLayoutValuesGiveTextRows() {
        val rv = grid(startMain(home))
        val spans = (rv.layoutManager as GridLayoutManager).spanSizeLookup
        // Spans follow the options, except that option 7's 9 is capped at 4.
        assertEquals(listOf(4, 4, 2, 2, 1, 1, 4), (0 until 7).map { spans.getSpanSize(it) })
        // View type 0 yields the text-row holder, the row used for unknown layout values.
        assertTrue(rv.adapter!!.onCreateViewHolder(rv, 0) is OptionsAdapter.ItemTextViewHolder)
    }

    @Test
    fun anOptionNamingNoKnownLayoutOrItemTypeEndsTheGridBeforeIt() {
        // Two cases: an unknown layoutType, and a known layout with an unknown itemType.
        for (unknown in listOf("\"layoutType\": \"CAROUSEL\"", "\"layoutType\": \"ITEM_ONE\", \"itemType\": \"QUIZ_GAME\"")) {
            val rv = grid(startMain("""{"options": [
                {"id": "1", "layoutType": "ITEM_ONE", "itemType": "NONE", "txtTitle": "Before"},
                {"id": "2", $unknown, "txtTitle": "X"},
                {"id": "3", "layoutType": "ITEM_TWO", "itemType": "NONE", "txtTitle": "After"}
            ]}"""))
            // Only Before is shown, so the grid ends at the unknown option and the valid option
            // after it is dropped too.
            assertEquals(listOf("Before"), shownTexts(rv))
        }
    }

    @Test
    fun missingOptionsNodeShowsErrorSheetAndRetryRestarts() {
        // An empty root has no options node, so the sheet shows the same Snapshot Doesn't exist
        // text that the RTDB helpers give.
        val activity = startMain("{}")
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("Snapshot Doesn't exist", sheet.findViewById<TextView>(R.id.txt_message)!!.text.toString())
        val retry = sheet.findViewById<TextView>(R.id.btn_main)!!
        assertEquals("Retry", retry.text.toString())
        retry.performClick()
        // Retry restarts the screen by launching MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aHomeFragmentLeftForANewOneGetsNoLaterLoads() {
        val activity = startMain(home)
        val first = grid(activity)
        // New data is seeded before home is selected again. The new fragment shows Later, while
        // the first fragment's grid still holds the original seven items.
        useDatabase("""{"options": [{"id": "9", "layoutType": "TEXT_VIEW", "txtTitle": "Later"}]}""")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_menu_home
        settle()
        assertEquals(listOf("Later"), shownTexts(grid(activity)))
        assertEquals(7, first.adapter!!.itemCount)
    }

    @Test
    fun closingTheHomeScreenAsItOpensStopsItsLoad() {
        useDatabase(home)
        // The activity is created, never resumed, and destroyed at once.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val viewModel = controller.get().viewModel
        controller.destroy()
        settle()
        // The view model outlives the activity, and its state still reads loading after settle, so
        // no result reached it.
        assertTrue(viewModel.state.value.isLoading)
    }

    @Test
    fun backOnceWarnsAndBackTwiceWithinTwoSecondsFinishes() {
        val activity = startMain(home)
        // The first back press warns. After 2.1 seconds, which is past the two-second window, the
        // next press only warns again, and a third press right after finishes.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

/** Starts MainActivity on a database holding json and lets its loads land. */
internal fun startMain(json: String): MainActivity {
    useDatabase(json)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
}

internal fun grid(activity: Activity): RecyclerView = activity.findViewById(R.id.rv_options)

/** Texts of the shown TextViews under view, in layout order. */
internal fun shownTexts(view: View): List<String> = when {
    // isShown also checks ancestors, so hidden views and everything under them contribute nothing.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    // Children are visited in index order, each one recursively.
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
