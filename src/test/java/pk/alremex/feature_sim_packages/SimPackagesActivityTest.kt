/*
 * Robolectric tests of SimPackagesActivity: it starts with an optional network extra, a tab is
 * selected, and the rows on that tab's page are read back from their text views. The tests check
 * tab titles, rows and counts per network, the subscribe dialog, recreation, and a later reload
 * through the view model.
 */
package pk.alremex.feature_sim_packages

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pk.alremex.R
import pk.alremex.feature_sim_packages.presentation.activities.SimPackagesActivity
import pk.alremex.settle

/** Expected rows come from res/raw/final_pkgs.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp")
class SimPackagesActivityTest {

    /**
     * start is setUp then settle(2); the recreate test calls setUp itself to recreate in between.
     */
    private fun start(network: String?) = setUp(network).get().also { settle(2) }

    private fun setUp(network: String?): ActivityController<SimPackagesActivity> {
        // With a null network the extra is left out, so start(null) covers a missing extra.
        val intent = Intent(Intent.ACTION_MAIN).apply { network?.let { putExtra(SimPackagesActivity.KEY_TYPE, it) } }
        return Robolectric.buildActivity(SimPackagesActivity::class.java, intent).setup()
    }

    /** Selects the tab and gives the rows its page shows. */
    private fun rows(activity: SimPackagesActivity, tab: Int): List<View> {
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        settle(1)
        // The !! and requireView fail if the page for this tab has no fragment or view yet.
        val list = activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_pkgs)
        // childCount counts only rows laid out, not all adapter items, so a long page would be cut
        // short.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun List<View>.names() = map { it.text(R.id.tv_offer_name) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Price, on-net and off-net minutes, SMS and MBs, in order; the first daily row with no extra
     * reads "Rs. 20", "200", "10", "100", "500".
     */
    private fun View.counts() = listOf(R.id.tv_offer_price, R.id.tv_on_net_mnts, R.id.tv_off_net_mnts, R.id.tv_sms, R.id.tv_mbs).map { text(it) }

    @Test
    fun networkShowsOnlyItsPackagesInTheirTabsWithNullsAsDashAndZero() {
        val activity = start("telenor")
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Daily", "Weekly", "Monthly", "Other"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        assertEquals(listOf("Daily Easy", "Daily Internet 2GB"), rows(activity, 0).map { it.text(R.id.tv_offer_name) })
        assertEquals(listOf("Weekly Value"), rows(activity, 1).map { it.text(R.id.tv_offer_name) })
        assertEquals(listOf("Monthly Easy", "Monthly Social"), rows(activity, 2).map { it.text(R.id.tv_offer_name) })
        val other = rows(activity, 3).single()
        assertEquals("--", other.text(R.id.tv_offer_name))
        assertEquals(listOf("Rs. 12", "0", "0", "0", "1024"), other.counts())
    }

    @Test
    fun noNetworkExtraShowsZongPackages() {
        val daily = rows(start(null), 0)
        assertEquals(listOf("Daily Basic", "Daily Social 1GB"), daily.map { it.text(R.id.tv_offer_name) })
        assertEquals(listOf("Rs. 20", "200", "10", "100", "500"), daily[0].counts())
        assertEquals(listOf("Rs. 25", "0", "0", "0", "1024"), daily[1].counts())
    }

    @Test
    fun subscribeShowsHowToSubscribeDialogWithTheSteps() {
        rows(start("jazz"), 1)[0].findViewById<View>(R.id.btn_subscribe).performClick()
        settle(1)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // alertTitle is AppCompat's dialog title id, so this needs an AppCompat AlertDialog.
        assertEquals("How To Subscribe", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        // The offer text, the steps split by a newline and the tax note must all be in the
        // message.
        listOf("5 GB with calls and SMS for a week.", "Dial *713#\nReply 1 to confirm", "Prices include tax.")
            .forEach { assertTrue(message, message.contains(it)) }
    }

    @Test
    fun recreatingTheScreenKeepsEachPageWithItsPackagesOnce() {
        // recreate().get() gives a new activity instance, and the exact lists would fail if
        // recreation added the packages a second time.
        val activity = setUp("telenor").also { settle(2) }.recreate().get().also { settle(2) }
        assertEquals(listOf("Daily Easy", "Daily Internet 2GB"), rows(activity, 0).names())
        assertEquals(listOf("Weekly Value"), rows(activity, 1).names())
    }

    @Test
    fun aLaterLoadOfAnotherNetworkReplacesTheShownPackagesAndSkipsALeftPage() {
        val activity = start("telenor")
        // Opening tab 3 creates its page, whose list is kept before returning to tab 0.
        rows(activity, 3)
        val other = activity.supportFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById<RecyclerView>(R.id.rv_pkgs)
        rows(activity, 0)
        activity.viewModel.getPackages("jazz", activity)
        settle(2)
        assertEquals(listOf("Daily Hybrid", "Daily Video 2GB"), rows(activity, 0).names())
        // The list kept from the Other page still holds its one telenor row after the reload.
        assertEquals(1, other.adapter!!.itemCount)
    }
}
