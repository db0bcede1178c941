package pk.alremex.common_utils.views_utils

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pk.alremex.common_utils.views_utils.recycler_utils.animateViewsOnScroll
import pk.alremex.common_utils.views_utils.recycler_utils.models.ScrollConstraints
import pk.alremex.settle

@RunWith(RobolectricTestRunner::class)
class ViewsUtilsTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = screen.get()

    @Test
    fun scrollKeepsMinHeightAndReportsTheCollapsedView() {
        val kept = View(activity)
        val collapsing = View(activity)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 100
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(kept, -1, 200)
            addView(collapsing, -1, 200)
            addView(list, -1, 300)
        })
        val reached = mutableListOf<String>()
        list.animateViewsOnScroll(
            arrayOf(ScrollConstraints(kept, "kept", minHeight = 150f), ScrollConstraints(collapsing, "collapsing")),
            onThresholdReached = { _, tag, _, _, _ -> reached += tag })
        settle(1)
        list.scrollBy(0, 2000)
        assertEquals(150, kept.layoutParams.height)
        assertEquals(listOf("collapsing"), reached)
    }
}
