/*
 * Reads an AppUpdateDialogModel from the database path update_dialog and shows a dialog with
 * Update and Later buttons, unless the running app's version code is in the model's ignore list.
 * getAndShowAppUpdateDialog starts the read. Its success callback passes the model to
 * buildAndShowDialog, and a cancelled read is only logged. The dialog is built with createDialog
 * from a DialogModel whose positive action opens the update link as an external URL. The Later
 * callback either dismisses the dialog or shows it again, depending on forceUpdate.
 */
package pk.alremex.common_utils.dialog_utils

import android.content.Context
import android.util.Log

import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.firebase_utils.rtdb_utils.getObjectFromRTDB

/**
 * this utils will fetch app update dialog data from rtdb and show update dialog
 *
 */
object AppUpdateDialogUtils {

    private const val TAG = "AppUpdateDialogUtils"
    private const val DB_PATH = "update_dialog"

    /**
     * fetch app update dialog data from rtdb and show update dialog
     *
     *
     * @param context context of calling activity
     *
     */
    fun getAndShowAppUpdateDialog(context: Context) {
        getObjectFromRTDB(
            DB_PATH,
            AppUpdateDialogModel::class.java,
            {
                buildAndShowDialog(it, context)
            },
            {
                Log.d(TAG, "onCancelled: $it")
            })
    }

    private fun buildAndShowDialog(model: AppUpdateDialogModel, context: Context) {

        val appVersionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If the package info cannot be read, the version code falls back to 1, so the ignore
            // check then tests for 1.
            1
        }

        // For example, with an ignore list of [12, 13] and version code 13, no dialog is shown.
        if (model.ignoreVersionsList.contains(appVersionCode)) {
            Log.d(TAG, "buildAndShowDialog: Version Ignored $appVersionCode")
            return
        }

        context.createDialog(
            DialogModel(
                cancellable = model.cancellable,
                title = model.title,
                message = model.message,
                positiveButtonTitle = "Update",
                positiveButtonAction = CommonActionsModel(
                    data1 = model.updateLink, action = CommonActions.URL_EXTERNAL
                ),
                negativeButtonTitle = "Later",
                negativeButtonAction = CommonActionsModel()
            ),
            negativeButtonAction = {
                if (model.forceUpdate) {
                    // When forceUpdate is true, pressing Later builds and shows the dialog again
                    // instead of dismissing it; otherwise the dialog is dismissed.
                    buildAndShowDialog(model, context)
                } else {
                    it.dismiss()
                }
            }
        )
    }

}
