/*
 * Loads a dialog config from the database path flexible_dialogs/<tag> and shows it on an activity
 * as a plain dialog or a bottom sheet. The Activity and Fragment entry points both call one
 * private builder. That builder reads the model, checks a per-tag preference flag, sets the flag,
 * and then picks the dialog by type. Fetch failures are only logged.
 */
package pk.alremex.common_utils.dialog_utils

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import pk.alremex.common_utils.firebase_utils.rtdb_utils.getObjectFromRTDB
import pk.alremex.common_utils.pref_utils.SharedPref

private const val DEFAULT_TAG: String = "default"
private const val TAG = "FlexibleDynamicDialogs"
private const val DB_PATH = "flexible_dialogs"

private fun getAndShowFlexibleDynamicDialogBuilder(
    activity: Activity,
    tag: String
){
    // The tag is lowercased for both the path and the flag key, so "Promo" and "promo" share one
    // config and one flag.
    getObjectFromRTDB<FlexibleDynamicDialogModel>(
        "$DB_PATH/${tag.lowercase()}",
        FlexibleDynamicDialogModel::class.java,
        onSuccess = { model ->
            // Dialogs marked showOnce are skipped once they have been shown for this tag
            if (model.showOnce && SharedPref.read("dialog_${tag.lowercase()}", false)) return@getObjectFromRTDB
            SharedPref.write("dialog_${tag.lowercase()}", true)
            when(model.type){
                FlexibleDynamicDialogType.DEFAULT -> activity.createDialog(model.defaultDialog)
                FlexibleDynamicDialogType.BOTTOM_SHEET -> activity.createBottomSheetDialog(model.bottomSheetDialog)
            }
        },
        onFailure = {
            Log.d(TAG, "onCancelled: $it")
        }
    )
}

fun Activity.getAndShowFlexibleDynamicDialog(tag: String = DEFAULT_TAG){
    getAndShowFlexibleDynamicDialogBuilder(
        activity = this,
        tag = tag
    )
}
fun Fragment.getAndShowFlexibleDynamicDialog(tag: String = DEFAULT_TAG){
    Log.d(TAG, "getAndShowFlexibleDynamicDialog: ${tag}")
    // requireActivity throws if the fragment is not attached to an activity.
    getAndShowFlexibleDynamicDialogBuilder(
        activity = requireActivity(),
        tag = tag
    )
}
