/*
 * Tests the view-animation helpers: views that shrink as a RecyclerView scrolls, ViewPager2
 * auto-sliding and its indicator dots, and the repeated extend and shrink of an
 * ExtendedFloatingActionButton. Time is advanced by idling the main looper for a set duration.
 * screen.destroy() checks that loops started on the activity stop with it.
 */
package pk.alremex.common_utils.views_utils

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pk.alremex.common_utils.views_utils.fab_utils.animateFAB
import pk.alremex.common_utils.views_utils.recycler_utils.animateViewsOnScroll
import pk.alremex.common_utils.views_utils.recycler_utils.models.ScrollConstraints
import pk.alremex.common_utils.views_utils.view_pager_utils.autoSlide
import pk.alremex.common_utils.views_utils.view_pager_utils.createIndicators
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderModel
import pk.alremex.common_utils.views_utils.view_pager_utils.setSliderAdapter
import pk.alremex.settle
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsUtilsTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = screen.get()

    /**
     * This advances the main looper's clock by ms and runs every task that falls due in that
     * window.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each SliderModel is a default one, so only the page count matters.
     */
    private fun pager(size: Int) = ViewPager2(activity).apply { setSliderAdapter(List(size) { SliderModel() }) }

    @Test
    fun scrollKeepsMinHeightAndReportsTheCollapsedView() {
        val kept = View(activity)
        val collapsing = View(activity)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // 100 rows of 100px give 9700px of scroll range in a 300px list, so a 2000px
                // scroll is not cut short.
                override fun getItemCount() = 100
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Two 200px views sit above a 300px list.
            addView(kept, -1, 200)
            addView(collapsing, -1, 200)
            addView(list, -1, 300)
        })
        val reached = mutableListOf<String>()
        list.animateViewsOnScroll(
            arrayOf(ScrollConstraints(kept, "kept", minHeight = 150f), ScrollConstraints(collapsing, "collapsing")),
            onThresholdReached = { _, tag, _, _, _ -> reached += tag })
        settle(1)
        // The 2000px scroll is more than either view's 200px. kept stops at its 150px floor, and
        // only collapsing reports reaching its threshold.
        list.scrollBy(0, 2000)
        assertEquals(150, kept.layoutParams.height)
        assertEquals(listOf("collapsing"), reached)
    }

    @Test
    fun autoSlideReplacesItsEarlierLoopAndEndsWithTheScreen() {
        val pager = pager(100)
        activity.setContentView(pager)
        pager.autoSlide(100)
        // The minute-long call replaces the 100ms loop, so after a second the pager is still on
        // page 0.
        pager.autoSlide(60_000)
        idle(1000)
        assertEquals(0, pager.currentItem)
        // A new 100ms loop followed at once by destroy also leaves page 0 after a second.
        pager.autoSlide(100)
        screen.destroy()
        idle(1000)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun fabLoopEndsWithTheScreen() {
        val fab = ExtendedFloatingActionButton(activity).apply { icon = ColorDrawable(); text = "Go" }
        activity.setContentView(fab)
        // Both interval and duration are a minute long. After destroy, a further minute of idling
        // must not run a shrink, so the FAB stays extended.
        fab.animateFAB(interval = 60_000, duration = 60_000)
        idle(3000)
        screen.destroy()
        idle(60_000)
        assertTrue(fab.isExtended)
    }

    @Test
    fun indicatorsMadeAgainForALongerListFollowItsPages() {
        val pager = pager(2)
        val dots = LinearLayout(activity)
        pager.createIndicators(dots, 2)
        // The dots are rebuilt for four pages after the adapter grows. Moving to page 3 gives dot
        // 3 a different background from dot 0, which shows the selection reaches the fourth dot.
        pager.setSliderAdapter(List(4) { SliderModel() })
        pager.createIndicators(dots, 4)
        pager.setCurrentItem(3, false)
        assertNotSame(dots.getChildAt(0).background, dots.getChildAt(3).background)
    }
}
