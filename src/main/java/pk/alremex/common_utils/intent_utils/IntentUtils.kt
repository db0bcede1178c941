/*
 * Starts activities, Custom Tabs, browser views and share choosers from a Context. The calls that
 * take a class name or a URL run inside openSafely, which turns any Exception into a printed stack
 * trace and a toast instead of a crash. startActivity with a Class and shareText are not wrapped,
 * so their exceptions reach the caller. registerActivityResultLauncher registers with the
 * activity's result registry under a key made from System.nanoTime, so each call gets its own key.
 */
package pk.alremex.common_utils.intent_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import pk.alremex.common_utils.alert_utils.showToast

/**
 * Starts clazz; extras fills the intent first.
 */
fun Context.startActivity(clazz: Class<*>, extras: Intent.() -> Unit = {}) {
    // extras runs on the new Intent before it is started, so any extras or flags it sets apply to
    // this launch.
    startActivity(Intent(this, clazz).apply(extras))
}

/**
 * Starts the activity with this fully qualified class name, e.g. "pk.alremex.common_utils.web_utils.WebActivity".
 */
fun Context.startActivity(className: String?) = openSafely(this) {
    // A null className throws NullPointerException, and an unknown one throws
    // ClassNotFoundException; openSafely catches both and shows the toast.
    startActivity(Intent(this, Class.forName(className!!)))
}

fun String?.openChromeTab(activity: Activity) = openSafely(activity) {
    // A null receiver makes Uri.parse throw; openSafely turns that into the toast.
    CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(this))
}

fun String?.openExternalInBrowser(context: Context) = openSafely(context) {
    // If no app can handle ACTION_VIEW for the URI, startActivity throws, and openSafely catches
    // it.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
}

/**
 * Only Exception is caught, so an Error thrown by open still propagates.
 */
private fun openSafely(context: Context, open: () -> Unit) {
    try {
        open()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        context.showToast("Unable to Open...")
    }
}

fun Context.shareText(title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, title))
}

/**
 * Registers a one-off launcher on the activity's registry, so it can be launched at any time.
 */
fun <I, O> registerActivityResultLauncher(
    activity: ComponentActivity,
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> =
    activity.activityResultRegistry.register("launcher_${System.nanoTime()}", contract, callback)
