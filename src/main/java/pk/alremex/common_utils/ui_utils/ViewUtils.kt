/*
 * Small View helpers: visibility shortcuts, clickable setup with the theme's selectable
 * background, status bar toggling, a night-mode branch, and setters that take nullable values.
 * Each setter returns early when the value is null, or when the layout params are missing or of
 * the wrong type. The size and margin setters reassign layoutParams, which makes the view request
 * a new layout.
 */
package pk.alremex.common_utils.ui_utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.invisibleView() {
    visibility = View.INVISIBLE
}

fun View.makeClickable() {
    isClickable = true
    // Focusability is set only on API 26 and later, and the foreground only on API 23 and later.
    // On older versions the view only becomes clickable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isFocusable = true
    }
    val selectableItemBackground = getSelectableItemBackground(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        foreground = selectableItemBackground
    }
}

@Suppress("DEPRECATION")
private fun getSelectableItemBackground(context: Context): Drawable? {
    val outValue = TypedValue()
    // The attribute resolves through the theme to a resource id. A value of 0 means the theme has
    // none, so null is returned and the foreground is cleared.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    val resourceId = outValue.resourceId
    return if (resourceId != 0)
        ContextCompat.getDrawable(context, resourceId) else null
}

/**
 * Hides the status bar when it shows, and shows it when hidden.
 */
@Suppress("DEPRECATION")
fun toggleStatusBar(activity: Activity) = activity.window.run {
    // Infix and binds tighter than !=, so this tests (flags and FLAG_FULLSCREEN) != 0. A set flag
    // means the bar is hidden, so clearing it shows the bar.
    if (attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    else addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Runs darkUiActionToRun when the activity is in night mode, else lightUiActionToRun.
 */
fun runCodeBaseOnUiMode(activity: Activity, lightUiActionToRun: () -> Unit, darkUiActionToRun: () -> Unit) {
    // The mask keeps only the night bits. UI_MODE_NIGHT_UNDEFINED takes the light branch.
    val uiMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    if (uiMode == Configuration.UI_MODE_NIGHT_YES) darkUiActionToRun() else lightUiActionToRun()
}

// The setters below leave the view as it is for a null value; sizes are in pixels.

fun View.clickable(clickable: Boolean) {
    isClickable = clickable
}

fun View.setOpacity(alpha: Float?) {
    this.alpha = alpha ?: return
}

fun View.setShadow(elevation: Float?) {
    this.elevation = elevation ?: return
}

fun View.setWidth(width: Float?) {
    val params = layoutParams ?: return
    // toInt truncates toward zero and keeps the sign, so 120.7f becomes 120, and -1f or -2f become
    // MATCH_PARENT or WRAP_CONTENT.
    params.width = width?.toInt() ?: return
    // Setting the field alone would not relayout; reassigning the same object does.
    layoutParams = params
}

fun View.setHeight(height: Float?) {
    val params = layoutParams ?: return
    params.height = height?.toInt() ?: return
    layoutParams = params
}

private fun View.updateMargins(margin: Float?, update: MarginLayoutParams.(Int) -> Unit) {
    // A null value or non-margin params make every margin setter do nothing.
    val params = layoutParams as? MarginLayoutParams ?: return
    params.update(margin?.toInt() ?: return)
    layoutParams = params
}

fun View.setMarginTop(margin: Float?) = updateMargins(margin) { topMargin = it }

fun View.setMarginBottom(margin: Float?) = updateMargins(margin) { bottomMargin = it }

/**
 * These set absolute left and right margins, not start and end margins.
 */
fun View.setMarginLeft(margin: Float?) = updateMargins(margin) { leftMargin = it }

fun View.setMarginRight(margin: Float?) = updateMargins(margin) { rightMargin = it }

/**
 * Sets all four sides to the same truncated value; for example, 8.9f gives 8 on each side.
 */
fun View.setMargin(margin: Float?) = updateMargins(margin) { setMargins(it, it, it, it) }

/**
 * true sets left-to-right text, false right-to-left.
 */
fun TextView.setTextDirection(isLTR: Boolean?) {
    // A null value returns from the function before textDirection is touched.
    textDirection = if (isLTR ?: return) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_RTL
}
