/*
 * Shows a short toast from an activity, fragment or any context, all through one private builder
 * that does nothing for a null message. The fragment variant calls requireActivity, which throws
 * if the fragment is not attached.
 */
package pk.alremex.common_utils.alert_utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

private fun toastBuilder(
    context: Context,
    message: String?
) {
    if (message == null) {
        return
    }
    Toast.makeText(
        context,
        message,
        Toast.LENGTH_SHORT
    ).show()
}

fun Activity.showToast(message: String?) {
    toastBuilder(this, message)
}

fun Fragment.showToast(message: String?) {
    val context = this.requireActivity()
    toastBuilder(context, message)
}

fun Context.showToast(message: String?) {
    toastBuilder(this, message)
}
