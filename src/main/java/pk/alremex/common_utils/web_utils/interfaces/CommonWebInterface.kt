package pk.alremex.common_utils.web_utils.interfaces

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import pk.alremex.common_utils.actions_utils.handleCommonActionsEvents
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.alert_utils.showSnackBar
import pk.alremex.common_utils.alert_utils.showToast
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.dialog_utils.createDialog
import pk.alremex.common_utils.intent_utils.openChromeTab
import pk.alremex.common_utils.intent_utils.openExternalInBrowser
import pk.alremex.common_utils.intent_utils.startActivity
import pk.alremex.common_utils.pref_utils.SharedPref
import pk.alremex.common_utils.ui_utils.toggleStatusBar

class CommonWebInterface(private val webView: WebView) {
    private val activity = webView.context as Activity
    private val gson = Gson()

    companion object {
        const val BRIDGE_NAME = "Android"
    }

    /**
     * This Interface function is used to show Dialog with Multiple Options and Labels
     * @param[dialogModel] Type of [DialogModel] Object Parsed to [String] using GSON Format
     */
    @JavascriptInterface
    fun showDialog(dialogModel: String) {
        try {
            val dialogModel = gson.fromJson(dialogModel, DialogModel::class.java)
            dialogModel?.let { model ->
                activity.runOnUiThread {
                    activity.createDialog(model)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This Interface function is used to show Toast Message
     */
    @JavascriptInterface
    fun showToast(message: String) {
        activity.runOnUiThread {
            activity.showToast(message)
        }

    }

    /**
     * This Interface function is used to show SnackBar Message
     */
    @JavascriptInterface
    fun showSnackBar(message: String) {
        activity.runOnUiThread {
            webView.showSnackBar(message)
        }
    }

    /**
     * This Interface function is used to Toggle StatusBar Visibility
     */
    @JavascriptInterface
    fun toggleStatusBar() {
        activity.runOnUiThread {
            toggleStatusBar(activity)
        }
    }

    /**
     * This Interface function is used to Finish Activity
     */
    @JavascriptInterface
    fun finishActivity() {
        activity.runOnUiThread {
            activity.finish()
        }
    }

    /**
     * This Interface function is used to Open another explicit Activity inside Own App
     */
    @JavascriptInterface
    fun openActivity(activityPackageName: String) {
        activity.runOnUiThread {
            activity.startActivity(activityPackageName)
        }
    }

    /**
     * This Interface function is used to open Website in Chrome Tab
     */
    @JavascriptInterface
    fun openChromeTab(url: String) {
        activity.runOnUiThread {
            url.openChromeTab(activity)
        }
    }

    /**
     * This Interface function is used to open Link in any external Browser
     */
    @JavascriptInterface
    fun openExternalLink(url: String) {
        activity.runOnUiThread {
            url.openExternalInBrowser(activity)
        }
    }

    /**
     * This Interface function is used to make Common Intent Actions
     */
    @JavascriptInterface
    fun commonAction(commonAction: String) {
        try {
            val commonActionsModel = Gson().fromJson(commonAction, CommonActionsModel::class.java)
                ?: return
            activity.runOnUiThread {
                handleCommonActionsEvents(activity, commonActionsModel, webView)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This Interface function is used to clear WebView Cookies
     */
    @JavascriptInterface
    fun clearCookies() {
        clearWebViewCookies()
    }

    /**
     * This Interface function is used to clear WebView History
     */
    @JavascriptInterface
    fun clearHistory() {
        activity.runOnUiThread {
            webView.clearHistory()
        }
    }

    /**
     * This Interface function is used to refresh Web Page
     */
    @JavascriptInterface
    fun refreshPage(
        clearHistory: Boolean = false,
        clearCookies: Boolean = false,
    ) {
        activity.runOnUiThread {
            if (clearHistory) {
                webView.clearHistory()
            }
            if (clearCookies) {
                clearWebViewCookies()
            }
            webView.reload()
        }
    }

    private fun clearWebViewCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * This Interface function is used to initialize Shared Pref in App
     */
    @JavascriptInterface
    fun initSharedPrefs() {
        activity.runOnUiThread {
            SharedPref.init(activity.applicationContext)
        }
    }

    /**
     * This Interface function is used to Put Boolean Type Value in Shared Pref
     */
    @JavascriptInterface
    fun putPrefBool(key: String, value: Boolean) {
        activity.runOnUiThread {
            SharedPref.write(key, value)
        }
    }

    /**
     * This Interface function is used to Put Integer Type Value in Shared Pref
     */
    @JavascriptInterface
    fun putPrefInt(key: String, value: Int) {
        activity.runOnUiThread {
            SharedPref.write(key, value)
        }
    }

    /**
     * This Interface function is used to Put String Type Value in Shared Pref
     */
    @JavascriptInterface
    fun putPrefString(key: String, value: String) {
        activity.runOnUiThread {
            SharedPref.write(key, value)
        }
    }

    /**
     * This Interface function is used to Get Boolean Type Value from Shared Pref
     */
    @JavascriptInterface
    fun getPrefBool(key: String, defaultValue: Boolean): Boolean {
        return SharedPref.read(key, defaultValue)
    }

    /**
     * This Interface function is used to Get Integer Type Value from Shared Pref
     */
    @JavascriptInterface
    fun getPrefInt(key: String, defaultValue: Int): Int {
        return SharedPref.read(key, defaultValue)
    }

    /**
     * This Interface function is used to Get String Type Value from Shared Pref
     */
    @JavascriptInterface
    fun getPrefString(key: String, defaultValue: String): String {
        return SharedPref.read(key, defaultValue) ?: ""
    }

}
