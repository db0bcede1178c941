/*
 * Drives handleCommonActionsEvents under Robolectric for dialogs, toasts, preference writes and
 * reads, browser links and opening activities by class name, checking the visible result of each
 * through Robolectric's shadows.
 */
package pk.alremex.common_utils.actions_utils

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.web_utils.WebActivity

@RunWith(RobolectricTestRunner::class)
class HandleCommonActionsTest {
    /**
     * JUnit builds a fresh test instance per test, so each test gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Every call carries a dialog model titled Hello; data1 and data2 go through as given and
     * default to null.
     */
    private fun run(action: CommonActions, data1: String? = null, data2: String? = null, prefCallBack: (Any?) -> Unit = {}) =
        handleCommonActionsEvents(activity, CommonActionsModel(data1, data2, DialogModel(title = "Hello"), action), prefCallBack = prefCallBack)

    @Test
    fun dialogAndToastActionsShowThem() {
        run(CommonActions.DIALOG)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // AppCompat's alert dialog shows its title in the alertTitle view.
        assertEquals("Hello", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        run(CommonActions.TOAST, "Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun prefPutsAreReadBackThroughPrefCallBack() {
        val read = mutableListOf<Any?>()
        run(CommonActions.PUT_PREF_BOOL, "action_bool", "true")
        run(CommonActions.PUT_PREF_INT, "action_int", "42")
        run(CommonActions.PUT_PREF_STRING, "action_string", "text")
        // Each read passes a default as data2: here false and 0 lose to the values stored above,
        // so the callback receives true and 42, typed as Boolean and Int.
        run(CommonActions.GET_PREF_BOOL, "action_bool", "false") { read += it }
        run(CommonActions.GET_PREF_INT, "action_int", "0") { read += it }
        run(CommonActions.GET_PREF_STRING, "action_string") { read += it }
        // A key never written returns the data2 default, so fallback is the fourth value read.
        run(CommonActions.GET_PREF_STRING, "action_missing", "fallback") { read += it }
        assertEquals(listOf(true, 42, "text", "fallback"), read)
    }

    @Test
    fun urlActionsOpenTheBrowser() {
        for (action in listOf(CommonActions.URL_EXTERNAL, CommonActions.URL_EXTERNAL_TAB)) {
            run(action, "http://localhost/offer")
            // nextStartedActivity removes the intent it returns, so each loop turn checks only the
            // intent its own action started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse("http://localhost/offer"), intent.data)
        }
    }

    @Test
    fun openActivityStartsTheNamedClassOrToastsForAnUnknownOne() {
        run(CommonActions.OPEN_ACTIVITY, WebActivity::class.java.name)
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A class name that does not resolve ends in a toast rather than an exception.
        run(CommonActions.OPEN_ACTIVITY, "pk.alremex.NoSuchActivity")
        assertEquals("Unable to Open...", ShadowToast.getTextOfLatestToast())
    }
}
