/*
 * Routes a tapped options item to its action based on its itemType, with every branch running
 * inside the callback handed to the interstitial ad helper under the "main_actions" key. Branches
 * open in-app screens with extras, open URLs in a custom tab or an external browser, rate or share
 * the app through its store listing, or show dialogs.
 */
package pk.alremex.feature_main.presentation.utils

import android.app.Activity
import com.google.gson.Gson
import pk.alremex.R
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.admob_utils.loadAndShowInterstitialAdWithProgressDialog
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.dialog_utils.createDialog
import pk.alremex.common_utils.intent_utils.openChromeTab
import pk.alremex.common_utils.intent_utils.openExternalInBrowser
import pk.alremex.common_utils.intent_utils.shareText
import pk.alremex.common_utils.intent_utils.startActivity
import pk.alremex.common_utils.pref_utils.SharedPref
import pk.alremex.common_utils.web_utils.WebActivity
import pk.alremex.feature_main.domain.enums.OptionsItemType
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.presentation.activities.OptionsActivity
import pk.alremex.feature_sim_packages.presentation.activities.SimPackagesActivity

/**
 * No action runs directly here: the whole when block is deferred into the ad helper's callback, so
 * an action happens only when that helper invokes it.
 */
fun handleOptionEvents(model: OptionsModel, activity: Activity) {
    activity.loadAndShowInterstitialAdWithProgressDialog(
        "main_actions"
    ) {
        when (model.itemType) {
            OptionsItemType.WEB_VIEW -> {
                activity.startActivity(WebActivity::class.java) {
                    // WebActivity gets it under the "WEB_MODEL" key.
                    putExtra(WebActivity.INTENT_WEB_MODEL, model.webModel)
                }
            }
            OptionsItemType.OPTIONS -> {
                activity.startActivity(OptionsActivity::class.java) {
                    // The sub-options list is handed over as JSON in SharedPref under
                    // KEY_OPTIONS_LIST rather than as an intent extra, so OptionsActivity has to
                    // read it back from there.
                    SharedPref.write(
                        OptionsActivity.KEY_OPTIONS_LIST, Gson().toJson(model.optionsList) ?: return@startActivity
                    )
                }
            }
            OptionsItemType.CHROME_TAB -> model.webModel.url.openChromeTab(activity)
            OptionsItemType.EXTERNAL_LINK -> model.webModel.url.openExternalInBrowser(activity)
            OptionsItemType.SIM_PACKAGE -> {
                activity.startActivity(SimPackagesActivity::class.java) {
                    // The extra is named KEY_TYPE, but the value it carries is model.network.
                    putExtra(SimPackagesActivity.KEY_TYPE, model.network)
                }
            }
            OptionsItemType.RATE_APP -> {
                // The store listing URL is a fixed details prefix plus the running app's package
                // name. The same URL is rebuilt in SHARE_APP and in the fallback branch.
                val url =
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                url.openExternalInBrowser(activity)
            }
            OptionsItemType.SHARE_APP -> {
                val appUrl =
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                // trimIndent strips the shared leading indent and the blank first and last lines,
                // so the message starts at the title line.
                val shareMessage =
                    """
                   The ultimate toolkit app (${activity.getString(R.string.app_name)})
                   - Book Reading
                   - Result Checking
                   - Quizzes
                   - & More
                   Click blue link to download:
                    $appUrl
                """.trimIndent()
                activity.shareText("Share App", shareMessage)
            }
            // NONE items do nothing, but only after the ad helper has already run.
            OptionsItemType.NONE -> {}
            OptionsItemType.DIALOG -> {
                activity.createDialog(model.dialog)
            }
            else -> {
                // Any item type not matched above lands here and shows an update prompt titled
                // with the item's txtTitle. Its positive button opens the store URL through a
                // URL_EXTERNAL action.
                val url =
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                val dialogModel = DialogModel(
                    title = model.txtTitle,
                    message = "This feature is available in new version. Please update the app to continue",
                    positiveButtonTitle = "Update App",
                    positiveButtonAction = CommonActionsModel(
                        action = CommonActions.URL_EXTERNAL,
                        data1 = url
                    )
                )
                activity.createDialog(dialogModel)
            }
        }
    }
}
