/*
 * Carries out one CommonActionsModel by matching its action to a dialog, message, navigation,
 * preference or browser operation. The two string slots data1 and data2 change meaning with the
 * action. For preference actions they are the key and the value. For a toast or snackbar, data1 is
 * the text, and for the other actions it is the target. Reads return nothing directly and report
 * the stored value through prefCallBack, which all other actions ignore. A null model is only
 * logged.
 */
package pk.alremex.common_utils.actions_utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.alert_utils.showSnackBar
import pk.alremex.common_utils.alert_utils.showToast
import pk.alremex.common_utils.dialog_utils.createDialog
import pk.alremex.common_utils.intent_utils.openExternalInBrowser
import pk.alremex.common_utils.intent_utils.startActivity
import pk.alremex.common_utils.pref_utils.SharedPref
import pk.alremex.common_utils.ui_utils.toggleStatusBar

fun handleCommonActionsEvents(
    context: Context,
    commonActionsModel: CommonActionsModel? = null,
    snackBarView: View? = null,
    prefCallBack: (Any?) -> Unit = {},
) {
    if (commonActionsModel != null) {
        // Not every context is an Activity; activity-only actions are skipped then
        val activity = try {
            // A cast to a nullable type still throws ClassCastException for a non-null Application
            // or other non-Activity context. The catch turns that into null.
            context as Activity?
        } catch (_: Exception) {
            null
        }
        when (commonActionsModel.action) {
            CommonActions.NONE -> {}
            CommonActions.DIALOG -> {
                context.createDialog(commonActionsModel.dialogModel)
            }

            CommonActions.TOAST -> {
                context.showToast(commonActionsModel.data1)
            }

            CommonActions.SNACK_BAR -> {
                // Without a snackBarView this action has no visible effect.
                snackBarView?.showSnackBar(commonActionsModel.data1)
            }

            CommonActions.FINISH_ACTIVITY -> {
                activity?.finish()
            }

            CommonActions.TOGGLE_STATUS_BAR -> {
                // This return leaves the whole function, not just this branch, when there is no
                // Activity.
                toggleStatusBar(activity ?: return)
            }

            CommonActions.OPEN_ACTIVITY -> {
                context.startActivity(commonActionsModel.data1)
            }

            CommonActions.PUT_PREF_BOOL -> {
                // String?.toBoolean() is true only for "true" in any letter case. For example,
                // "TRUE" stores true, while null or "yes" stores false.
                SharedPref.write(commonActionsModel.data1, commonActionsModel.data2.toBoolean())
            }

            CommonActions.PUT_PREF_INT -> {
                // A missing data2 becomes "0" and stores 0. Text that is not a number makes toInt
                // throw NumberFormatException.
                SharedPref.write(
                    commonActionsModel.data1,
                    (commonActionsModel.data2 ?: "0").toInt()
                )
            }

            CommonActions.PUT_PREF_STRING -> {
                SharedPref.write(commonActionsModel.data1, commonActionsModel.data2)
            }

            CommonActions.GET_PREF_BOOL -> {
                // The second argument to SharedPref.read is parsed from data2 in the same way as
                // in PUT_PREF_BOOL, and the result is handed to prefCallBack.
                prefCallBack(
                    SharedPref.read(
                        commonActionsModel.data1,
                        commonActionsModel.data2.toBoolean()
                    )
                )
            }

            CommonActions.GET_PREF_INT -> {
                prefCallBack(
                    SharedPref.read(
                        commonActionsModel.data1,
                        (commonActionsModel.data2 ?: "0").toInt()
                    )
                )
            }

            CommonActions.GET_PREF_STRING -> {
                prefCallBack(
                    SharedPref.read(
                        commonActionsModel.data1,
                        commonActionsModel.data2
                    )
                )
            }

            CommonActions.URL_EXTERNAL -> {
                commonActionsModel.data1.openExternalInBrowser(context)
            }

            // This action goes through the same call as URL_EXTERNAL.
            CommonActions.URL_EXTERNAL_TAB -> {
                commonActionsModel.data1.openExternalInBrowser(context)
            }
        }
    } else Log.d("EASY_TAG", "handleCommonActionsEvents: common action model is null")
}
