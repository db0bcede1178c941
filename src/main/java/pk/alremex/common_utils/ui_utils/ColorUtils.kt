package pk.alremex.common_utils.ui_utils

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import pk.alremex.common_utils.ui_utils.lower_level.setBackgroundColor
import pk.alremex.common_utils.ui_utils.lower_level.setCardBackgroundColor
import pk.alremex.common_utils.ui_utils.lower_level.setTextColor
import pk.alremex.common_utils.ui_utils.models.ThemeModel

/**
 * Set background color of this [View] using [model].
 *
 * @param model If [model] is null than setting background is ignored.
 */
fun View.setBackgroundColor(model: ThemeModel?) {
    model ?: return
    // CardView gets its card background colour set instead of the plain view background.
    val setColor = { color: String? ->
        if (this is CardView) {
            this.setCardBackgroundColor(color)
        } else {
            this.setBackgroundColor(color)
        }
    }
    // Throws ClassCastException if this view's context is not an Activity, for example a wrapped
    // context.
    runCodeBaseOnUiMode(
        activity = context as Activity,
        lightUiActionToRun = { setColor(model.light) },
        darkUiActionToRun = {
            if (model.fallBackToLight && model.dark == null) {
                setColor(model.light)
            } else {
                setColor(model.dark)
            }
        }
    )
}


/**
 * Set text color of this [TextView] using [model].
 *
 * @param model If [model] is null than setting text color is ignored.
 */
fun TextView.setTextColor(model: ThemeModel?) {
    model ?: return
    // Same light/dark choice as background colour, and the context must also be an Activity.
    runCodeBaseOnUiMode(
        activity = context as Activity,
        lightUiActionToRun = { this.setTextColor(model.light) },
        darkUiActionToRun = {
            if (model.fallBackToLight && model.dark == null) {
                this.setTextColor(model.light)
            } else {
                this.setTextColor(model.dark)
            }
        }
    )
}
