/*
 * Reads a view's current margins into a Margins and writes a Margins back one side at a time,
 * going through floats for the per-side setters.
 */
package pk.alremex.common_utils.ui_utils

import android.view.View
import android.view.ViewGroup.MarginLayoutParams

fun View.calculateMargins(): Margins {
    // A view whose layout params are null or are not MarginLayoutParams reports zero for every
    // side.
    val marginTop = (this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
    val marginBottom = (this.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
    val marginLeft = (this.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
    val marginRight = (this.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
    return Margins(
        marginTop = marginTop,
        marginBottom = marginBottom,
        marginLeft = marginLeft,
        marginRight = marginRight
    )
}


/**
 * Positive sides are always written, zero sides only when setZeroMargins is true, and negative
 * sides are skipped, so Margins(8, 0, -4, 0) with setZeroMargins false changes only the top
 * margin, to 8.
 */
fun View.setMargins(margins: Margins? = null, setZeroMargins: Boolean = true) {
    // A null Margins leaves the view unchanged.
    margins ?: return
    val marginFloats = margins.toMarginFloats()
    if (marginFloats.marginTop > 0) {
        this.setMarginTop(marginFloats.marginTop)
    } else {
        if (setZeroMargins && marginFloats.marginTop == 0F) {
            this.setMarginTop(marginFloats.marginTop)
        }
    }
    if (marginFloats.marginBottom > 0) {
        this.setMarginBottom(marginFloats.marginBottom)
    } else {
        if (setZeroMargins && marginFloats.marginBottom == 0F) {
            this.setMarginBottom(marginFloats.marginBottom)
        }
    }
    if (marginFloats.marginLeft > 0) {
        this.setMarginLeft(marginFloats.marginLeft)
    } else {
        if (setZeroMargins && marginFloats.marginLeft == 0F) {
            this.setMarginLeft(marginFloats.marginLeft)
        }
    }
    if (marginFloats.marginRight > 0) {
        this.setMarginRight(marginFloats.marginRight)
    } else {
        if (setZeroMargins && marginFloats.marginRight == 0F) {
            this.setMarginRight(marginFloats.marginRight)
        }
    }
}
