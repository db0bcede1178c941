package pk.alremex.common_utils.views_utils.view_pager_utils

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.R
import pk.alremex.common_utils.graphic_utils.createOvalShape
import pk.alremex.common_utils.graphic_utils.getColorFromAttribute

/**
 * Removes LinearLayout default view setup and resets the view params.
 */
private fun LinearLayout.fixLinearLayoutForIndicators() {
    this.removeAllViews()
    this.gravity = Gravity.CENTER
    this.orientation = LinearLayout.HORIZONTAL
}

/**
 * Creates an active indicator shape with the specified color or a default color from attributes.
 *
 * @param color Optional color to use for the active indicator.
 * @return A GradientDrawable representing the active indicator.
 */
fun Context.createActiveIndicator(color: String?): GradientDrawable {
    // Null falls back to the theme's colorOnErrorContainer, so the theme must define that
    // attribute.
    return if (color == null) {
        val colorFromAttrs =
            getColorFromAttribute(this, R.attr.colorOnErrorContainer)
        this.createOvalShape(colorFromAttrs)
    } else {
        this.createOvalShape(color)
    }
}

/**
 * Creates an inactive indicator shape with the specified color or a default color from attributes.
 *
 * @param color Optional color to use for the inactive indicator.
 * @return A GradientDrawable representing the inactive indicator.
 */
fun Context.createInActiveIndicator(color: String?): GradientDrawable {
    // Null falls back to the theme's colorErrorContainer.
    return if (color == null) {
        val colorFromAttrs =
            getColorFromAttribute(this, R.attr.colorErrorContainer)
        this.createOvalShape(colorFromAttrs)
    } else {
        this.createOvalShape(color)
    }
}

/**
 * Creates indicators for a ViewPager2 instance.
 *
 * @param linearLayout The LinearLayout containing the indicators.
 * @param listSize The number of indicators to create.
 * @param size The size of each indicator.
 * @param margin The margin between indicators.
 * @param activeIndicatorColor Color for the active indicator.
 * @param inActiveIndicatorColor Color for the inactive indicator.
 */
fun ViewPager2.createIndicators(
    linearLayout: LinearLayout,
    listSize: Int,
    size: Int = 30,
    margin: Int = 4,
    activeIndicatorColor: String? = null,
    inActiveIndicatorColor: String? = null,
) {
    // Retrieve the activity context for the ViewPager
    val activity = (this.context) as Activity

    // List to hold the indicator views
    val indicators = mutableListOf<View>()

    // The page callback of an earlier call on this layout indexes its old indicators, so it is
    // removed first.
    (linearLayout.tag as? ViewPager2.OnPageChangeCallback)?.let {
        unregisterOnPageChangeCallback(it)
    }

    // Fix the LinearLayout used for indicators
    linearLayout.fixLinearLayoutForIndicators()

    // Create shapes for active and inactive indicators
    val activeIndicatorShape = activity.createActiveIndicator(activeIndicatorColor)
    // One drawable instance is shared as the background of every inactive indicator. The active
    // indicator shares another.
    val inActiveIndicatorShape = activity.createInActiveIndicator(inActiveIndicatorColor)

    // listSize must be at least 1, because the first indicator is marked active below. It should
    // equal the adapter's item count, because onPageSelected indexes this list by page position.
    for (i in 0 until listSize) {
        // Create a new indicator view
        val indicator = View(activity)
        // Every indicator starts inactive. Only the first is switched to active after the loop.
        indicator.background = inActiveIndicatorShape

        // Set layout parameters for the indicator
        ActionBar.LayoutParams(
            size,
            size
        ).apply {
            // The margin is applied on all four sides, so neighbouring dots are 2 * margin apart.
            // With the default of 4 they are 8 apart.
            setMargins(margin, margin, margin, margin)
        }.also {
            indicator.layoutParams = it
        }

        indicators.add(indicator)
    }
    indicators[0].background =
        activeIndicatorShape
    /**
     * Add indicators to the LinearLayout.
     */
    indicators.forEach {
        // The layout was cleared above, so it holds exactly these indicators.
        linearLayout.addView(it)
    }

    /**
     * Set click listeners for each indicator to switch pages.
     */
    for (index in indicators.indices) {
        indicators[index].setOnClickListener {
            setCurrentItem(index, true)
        }
    }

    /**
     * Register a page change callback to update indicator appearance based on the current page.
     * The layout keeps it, so a later call can remove it.
     */
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Every indicator is reset first, so only the selected page's dot stays active.
            resetAllIndicators(
                indicators,
                inActiveIndicatorShape
            )
            // A position at or beyond listSize throws here.
            indicators[position].background =
                activeIndicatorShape
        }
    }.also { linearLayout.tag = it })
}

/**
 * Resets all indicators to the inactive shape.
 *
 * @param indicators List of indicator views to reset.
 * @param shape The shape representing the inactive state.
 */
private fun resetAllIndicators(
    indicators: List<View>,
    shape: GradientDrawable,
) {
    indicators.forEach { indicator ->
        indicator.background = shape
    }
}
