/*
 * Exercises the dialog helpers on a set-up AppCompatActivity: button wiring in createDialog, the
 * app-update dialog read from the update_dialog node, a flexible dialog looked up by name under
 * flexible_dialogs, and a simple bottom sheet. Each test seeds the database with useDatabase where
 * it needs one and calls the helper. It then calls settle and inspects the latest dialog that
 * Robolectric's ShadowDialog recorded.
 */
package pk.alremex.common_utils.dialog_utils

import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.settle
import pk.alremex.useDatabase

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * This is null when no dialog has been shown in the test yet, which is what the
     * ignored-version case asserts.
     */
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun click(button: Int) {
        latest()!!.getButton(button).performClick()
        // The test checks a click's effects, such as a toast or a replacement dialog, only after
        // settle(1).
        settle(1)
    }

    /**
     * AlertDialog has no public title getter, so the title is read from AppCompat's alertTitle
     * view.
     */
    private fun Dialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()

    @Test
    fun buttonRunsItsActionModelAndItsLambdaOnlyForNone() {
        var lambdas = 0
        fun show() = activity.createDialog(
            DialogModel(
                positiveButtonTitle = "Toast",
                positiveButtonAction = CommonActionsModel("From the button", action = CommonActions.TOAST),
                negativeButtonTitle = "Own code",
                negativeButtonAction = CommonActionsModel()
            ),
            positiveButtonAction = { lambdas++ },
            negativeButtonAction = { lambdas++ }
        )
        // The positive model names TOAST, so the click shows the model's own text and leaves the
        // lambda count at 0. The negative model is a default CommonActionsModel, so its lambda
        // runs and the count becomes 1.
        show()
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("From the button", ShadowToast.getTextOfLatestToast())
        assertEquals(0, lambdas)
        show()
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, lambdas)
    }

    @Test
    fun updateDialogSkipsIgnoredVersionAndForceUpdateShowsItAgainAfterLater() {
        // With ignoreVersionsList [1] no dialog is shown at all, while the later list [7] lets one
        // appear.
        useDatabase("""{"update_dialog": {"title": "Update", "ignoreVersionsList": [1]}}""")
        AppUpdateDialogUtils.getAndShowAppUpdateDialog(activity)
        settle(1)
        assertNull(latest())
        useDatabase("""{"update_dialog": {"title": "Update", "ignoreVersionsList": [7], "forceUpdate": true}}""")
        AppUpdateDialogUtils.getAndShowAppUpdateDialog(activity)
        settle(1)
        val first = latest()!!
        assertEquals("Update", first.title())
        // forceUpdate is set, so tapping the negative button replaces the dialog: a new
        // AlertDialog instance is the latest one, and it is showing.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertNotSame(first, latest())
        assertTrue(latest()!!.isShowing)
    }

    @Test
    fun flexibleDialogWithShowOnceIsShownOnce() {
        // showOnce is set, so the second call for the same name must produce no new dialog.
        useDatabase("""{"flexible_dialogs": {"promo": {"showOnce": true, "defaultDialog": {"title": "Promo"}}}}""")
        activity.getAndShowFlexibleDynamicDialog("Promo")
        settle(1)
        val shown = latest()!!
        assertEquals("Promo", shown.title())
        shown.dismiss()
        activity.getAndShowFlexibleDynamicDialog("Promo")
        settle(1)
        // The latest dialog is still the dismissed one and it stays hidden, which shows the second
        // call created nothing.
        assertSame(shown, latest())
        assertFalse(shown.isShowing)
    }

    @Test
    fun bottomSheetWithoutMessageIsShown() {
        // Only a title is passed; the sheet must still show with no message.
        activity.createSimpleBottomSheetDialog(title = "No message")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
