/*
 * Extension functions that apply colour strings such as "#RRGGBB" to views. A null string leaves
 * the view untouched, and a string that Color.parseColor rejects has its exception printed and is
 * otherwise ignored.
 */
package pk.alremex.common_utils.ui_utils.lower_level

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

@ColorInt
private fun parseColor(color: String) = Color.parseColor(color)

fun View.setBackgroundColor(color: String?) {
    if (color == null) return
    // CardViews are sent to the card-colour extension below, which parses the string and calls the
    // card-colour setter.
    if (this is CardView) {
        this.setCardBackgroundColor(color)
        return
    }
    // An unparsable string only prints a stack trace.
    try {
        this.setBackgroundColor(parseColor(color))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun CardView.setCardBackgroundColor(color: String?){
    if (color == null) return
    try {
        this.setCardBackgroundColor(parseColor(color))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun TextView.setTextColor(color: String?) {
    if (color == null) return
    try {
        this.setTextColor(parseColor(color))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
