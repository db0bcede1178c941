/*
 * Reads a color from the context's theme and builds filled oval drawables; the String overload
 * parses its color, then hands the int to the Int overload.
 */
package pk.alremex.common_utils.graphic_utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

fun getColorFromAttribute(context: Context, attribute: Int): Int {
    return context.obtainStyledAttributes(intArrayOf(attribute)).let {
        // If the attribute is missing or is not a color, the default 0 is returned, which is fully
        // transparent.
        val color = it.getColor(0, 0)
        it.recycle()
        color
    }
}

fun Context.createOvalShape(color: Int) = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
}

/**
 * color is parsed by Color.parseColor, e.g. "#FF0000"; an unparsable string throws.
 */
fun Context.createOvalShape(color: String) = createOvalShape(Color.parseColor(color))
