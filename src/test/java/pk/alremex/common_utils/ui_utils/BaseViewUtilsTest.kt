/*
 * Tests setupView, which applies a ViewSettingsModel to a TextView. The settings cover colours
 * picked from ThemeModel by day or night mode, clickability, alpha, elevation, size, margins, text
 * direction, bold and text size. textView builds a laid-out view with known starting values. The
 * two extension helpers read the colours and the remaining state back as lists for comparison.
 */
package pk.alremex.common_utils.ui_utils

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pk.alremex.common_utils.ui_utils.models.ThemeModel
import pk.alremex.common_utils.ui_utils.models.ViewSettingsModel

@RunWith(RobolectricTestRunner::class)
class BaseViewUtilsTest {

    /**
     * The background has both light and dark values while the text has only a light value, so the
     * night test sees the dark choice and the fallback to light.
     */
    private val colours = ViewSettingsModel(
        backgroundColor = ThemeModel(light = "#FF0000", dark = "#0000FF"),
        textColor = ThemeModel(light = "#00FF00")
    )

    /** A 10x10 TextView with 3px margins in an activity's layout. */
    private fun textView(): TextView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(10, 10).apply { setMargins(3, 3, 3, 3) })
        })
        return view
    }

    private fun TextView.colours() = listOf((background as ColorDrawable).color, currentTextColor)

    /**
     * The order is clickable, alpha, elevation, width, height, then the top, bottom, left and
     * right margins, text direction, typeface style, and text size in pixels.
     */
    private fun TextView.state() = (layoutParams as MarginLayoutParams).let {
        listOf(isClickable, alpha, elevation, it.width, it.height, it.topMargin, it.bottomMargin, it.leftMargin,
            it.rightMargin, textDirection, typeface.style, textSize)
    }

    @Test
    fun setupViewAppliesDayColoursSizesMarginsAndTextAndNullLeavesTheView() {
        val view = textView()
        view.setupView(colours.copy(clickable = false, alpha = 0.5f, shadow = 4f, width = 100f, height = 50f,
            marginTop = 5f, marginLeft = 7f, textLTR = false, textSize = 20f, textBold = true))
        // textSize 20 is taken as sp, so the expected pixel size is converted with the test
        // display's metrics.
        val sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, view.resources.displayMetrics)
        // Bottom and right stay at the 3 set by textView because only top and left were given.
        // textLTR false gives RTL, and shadow 4 becomes elevation 4.
        val applied = listOf(false, 0.5f, 4f, 100, 50, 5, 3, 7, 3, View.TEXT_DIRECTION_RTL, Typeface.BOLD, sp20)
        assertEquals(listOf(Color.RED, Color.GREEN), view.colours())
        assertEquals(applied, view.state())

        // A null model must change nothing.
        view.setupView(null)
        assertEquals(listOf(Color.RED, Color.GREEN), view.colours())
        assertEquals(applied, view.state())

        // Null fields keep what the view has; margin sets all four sides.
        view.setupView(ViewSettingsModel(clickable = false, margin = 2f))
        assertEquals(listOf(Color.RED, Color.GREEN), view.colours())
        // margin 2 replaces all four sides, including the earlier 5 and 7. Alpha, size and the
        // text settings keep their values.
        assertEquals(listOf(false, 0.5f, 4f, 100, 50, 2, 2, 2, 2, View.TEXT_DIRECTION_RTL, Typeface.BOLD, sp20), view.state())
    }

    @Test
    @Config(qualifiers = "night")
    fun setupViewAtNightUsesDarkColoursOrFallsBackToLight() {
        val view = textView()
        // At night the background takes its dark blue, and the text, which has no dark value,
        // falls back to its light green.
        view.setupView(colours)
        assertEquals(listOf(Color.BLUE, Color.GREEN), view.colours())

        // With fallBackToLight false and no dark value, the text keeps its green, and a model
        // without a background leaves blue in place.
        view.setupView(ViewSettingsModel(textColor = ThemeModel(light = "#FF0000", fallBackToLight = false)))
        assertEquals(listOf(Color.BLUE, Color.GREEN), view.colours())
    }
}
