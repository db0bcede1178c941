/*
 * Shows a short Material snackbar on any view through showSnackBar, which forwards to a private
 * builder. The builder shows nothing and returns null for a null message. It adds an action button
 * only when a label is given and picks a slide or fade animation. It then shows the bar and
 * returns it so the caller can keep or dismiss it.
 */
package pk.alremex.common_utils.alert_utils

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

private fun snackBarBuilder(
    view: View,
    message: String?,
    action: String?,
    shouldSlide: Boolean,
    onAction: (Snackbar) -> Unit
): Snackbar? {
    if (message == null) {
        return null
    }
    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

    if (action != null) {
        // The callback gets the snackbar itself, so it can dismiss or change it.
        snackBar.setAction(action) {
            onAction(snackBar)
        }
    }

    snackBar.animationMode = if (shouldSlide) {
        BaseTransientBottomBar.ANIMATION_MODE_SLIDE
    } else {
        BaseTransientBottomBar.ANIMATION_MODE_FADE
    }
    snackBar.show()

    return snackBar
}

fun View.showSnackBar(
    message: String?,
    action: String? = null,
    shouldSlide: Boolean = true,
    onAction: (Snackbar) -> Unit = { },
): Snackbar? {
    return snackBarBuilder(this, message, action, shouldSlide, onAction)
}
