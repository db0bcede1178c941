/*
 * Small TextView helpers: bold on or off, show text or else hide the view, and set HTML text using
 * the parser call that suits the API level.
 */
package pk.alremex.common_utils.views_utils.text_view_utils

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.widget.TextView
import pk.alremex.common_utils.ui_utils.hideView
import pk.alremex.common_utils.ui_utils.invisibleView
import pk.alremex.common_utils.ui_utils.showView

fun TextView.setTextBold(isBold: Boolean?) {
    isBold?.let {
        // Switches to BOLD or NORMAL on the current typeface. A null argument leaves the typeface
        // unchanged.
        Typeface.create(typeface, if (it) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        })?.let { newTypeface ->
            typeface = newTypeface
        }
    }
}

fun TextView.setTextElseHide(text: String?, invisibleView: Boolean = false) = this.run {
    // Null hides the view, as invisible or gone. Any string, even an empty one, shows the view and
    // sets the text.
    when (text) {
        null -> {
            if (invisibleView) {
                invisibleView()
            } else {
                hideView()
            }
        }

        is String -> {
            showView()
            setText(text)
        }
    }
}

private infix fun TextView.setHtmlText(text: String) {
    this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION") Html.fromHtml(text)
    }

}
