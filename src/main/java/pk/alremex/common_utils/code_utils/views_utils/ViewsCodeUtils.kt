/*
 * View helpers for setting click listeners, casting a ViewParent to ViewGroup, and converting dp
 * to pixels.
 */
package pk.alremex.common_utils.code_utils.views_utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

inline fun <reified T: View> View.onClick(dumb:Float = 0f, crossinline function: (T)->Unit) {
    this.setOnClickListener {
        // The callback runs only when the clicked view is a T; otherwise the click is dropped.
        if (it is T) {
            function.invoke(it)
        }
    }
}

inline fun View.onClick(crossinline onClick: (View) -> Unit) {
    this.setOnClickListener {
        onClick.invoke(it)
    }
}

inline fun ViewParent.toViewGroup(): ViewGroup {
    // This cast throws ClassCastException when the parent is not a ViewGroup.
    return (this as ViewGroup)
}

/**
 *
 * convert dp values to pixels
 *
 */
inline fun Int.dpToPx(): Int {
    // It uses the system display metrics, and toInt truncates, so 3 dp at density 1.5 gives 4.5
    // and then 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
