/*
 * Makes views next to a RecyclerView react to its vertical scroll: as the list moves, each view
 * shrinks in height, can fade, and can lose its margins, in proportion to how far the list has
 * scrolled. animateViewsOnScroll registers a scroll listener through onScrolled. On the first
 * scroll callback it records each view's margins, height, width and alpha through
 * calculateViewsDimensions. Every later callback computes the new values from that recorded
 * baseline, not from the current sizes. The baseline list, the constraints list and the view list
 * share the same index order.
 */
package pk.alremex.common_utils.views_utils.recycler_utils

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pk.alremex.common_utils.ui_utils.MarginsFloats
import pk.alremex.common_utils.ui_utils.calculateMargins
import pk.alremex.common_utils.ui_utils.models.ViewDimensions
import pk.alremex.common_utils.ui_utils.setHeight
import pk.alremex.common_utils.ui_utils.setMargins
import pk.alremex.common_utils.views_utils.recycler_utils.models.ScrollConstraints
import kotlin.math.absoluteValue

private const val TAG = "rv_utils"

//TODO: too long method
fun RecyclerView.animateViewsOnScroll(
    dependedViews: Array<ScrollConstraints>,
    scrollLimitPercent: Float = .02f,
    leastHeightThreshold: Float = 2f,
    onThresholdChange: (View, String, Float, Float, Float) -> Unit = { _, _, _, _, _ -> },
    onThresholdReached: (View, String, Float, Float, Float) -> Unit = { _, _, _, _, _ -> }
) {
    // The work is launched and then moved straight onto the main dispatcher, so the listener is
    // added and every view change happens on the main thread.
    CoroutineScope(Dispatchers.IO).launch {
        withContext(Dispatchers.Main) {
            // This stays empty until the first scroll callback, so the recorded sizes are those of
            // the laid-out views at that moment.
            var viewsDimensions: List<ViewDimensions> = emptyList()
            var isDimensionsCalculated = false
            // An index into this list also selects the matching entry in views and
            // viewsDimensions.
            val dependedViewsList = dependedViews.toMutableList()

            val views = dependedViewsList.toViews()

            onScrolled { recyclerView, dx, dy ->
                if (!isDimensionsCalculated) {
                    // The baseline is taken only once. Measuring again on every callback would
                    // measure views that have already shrunk, so each scroll would shrink them
                    // further.
                    viewsDimensions = calculateViewsDimensions(views)
                }
                isDimensionsCalculated = true

                // With a range of 10000 and scrollLimitPercent .02, the limit is 200. An offset of
                // 50 gives .25, and an offset of 400 is capped at 1.
                val currentOffset = computeVerticalScrollOffset()
                val maxOffset = computeVerticalScrollRange()
                val limitOffset = maxOffset * scrollLimitPercent
                val scrollPercentage = (currentOffset.absoluteValue / limitOffset)
                    .coerceAtMost(1f)

                (0 until dependedViewsList.size).forEach { index ->
                    val view = dependedViewsList[index]

                    val animateAlpha = view.animateAlpha
                    val animateMargins = view.animateMargins

                    val originalViewDimension = viewsDimensions[index]
                    val currentView = view.view

                    val originalMargins = originalViewDimension.margins

                    if (animateAlpha) {
                        val animateAlphaLimit = view.alphaThreshold
                        // Alpha stays 1 while scrollPercentage is below scrollLimitPercent.
                        // Otherwise, with limit .02, alphaThreshold 5 and a percentage of .5, the
                        // result is 1 - .1 - .5 = .4. Only an upper cap, maxAlpha, is applied
                        // afterwards.
                        var newAlpha: Float = if (scrollPercentage < scrollLimitPercent) {
                            1f
                        } else {
                            1f - scrollLimitPercent * animateAlphaLimit - scrollPercentage
                        }
                        val maxAlpha = view.maxAlpha
                        if (newAlpha > maxAlpha) {
                            newAlpha = maxAlpha
                        }
                        currentView.alpha = newAlpha
                        Log.d(TAG, "setMarginsAndHeightsOnThreshold: newAlpha $newAlpha")
                    }

                    val height = originalViewDimension.height

                    // Height 200 at a percentage of 1 would remove all 200 without the minHeight
                    // floor below.
                    val maxHeightToSubtract = height * scrollPercentage

                    val minHeight = view.minHeight ?: 0f

                    // minHeight is a floor for the result. Height 200 at .25 removes 50, but with
                    // minHeight 160 it removes only 40 and leaves 160.
                    val heightToSubtract: Float = if (height - maxHeightToSubtract < minHeight) {
                        height - minHeight
                    } else {
                        maxHeightToSubtract
                    }

                    var newHeight = height - heightToSubtract

                    // below the threshold the view keeps a minimal height of 1
                    if (newHeight < leastHeightThreshold) {
                        newHeight = 1f
                    }

                    currentView.setHeight(newHeight)
                    // Any height below leastHeightThreshold has become 1 above, so this fires
                    // whenever the view has collapsed to 1.
                    if (newHeight <= 1f) {
                        onThresholdReached(
                            currentView, view.tag,
                            currentView.alpha, newHeight, scrollPercentage
                        )
                    }

                    // The margins are computed from the recorded originals, so they don't compound
                    // across callbacks. At a percentage of 1 every margin becomes 0.
                    if (animateMargins) {
                        currentView.setMargins(
                            MarginsFloats(
                                marginTop = calculateNewMargin(
                                    scrollPercentage,
                                    originalMargins.marginTop
                                ),
                                marginBottom = calculateNewMargin(
                                    scrollPercentage,
                                    originalMargins.marginBottom
                                ),
                                marginLeft = calculateNewMargin(
                                    scrollPercentage,
                                    originalMargins.marginLeft,
                                ),
                                marginRight = calculateNewMargin(
                                    scrollPercentage,
                                    originalMargins.marginRight,
                                )
                            ).toMarginInt()
                        )
                    }
                    // This fires for every view on every scroll callback, after the height and
                    // margins have been applied.
                    onThresholdChange(
                        currentView,
                        view.tag,
                        currentView.alpha,
                        newHeight,
                        scrollPercentage
                    )
                }

            }
        }
    }


}

/**
 * Keeps the constraints' order so that indexes still line up.
 */
private fun List<ScrollConstraints>.toViews(): List<View> {
    val views = mutableListOf<View>()
    forEach {
        views.add(it.view)
    }
    return views
}

/**
 * Measures each view in list order. The result becomes the fixed baseline that later scroll
 * callbacks compare against.
 */
private fun calculateViewsDimensions(views: List<View>): List<ViewDimensions> {
    var dimensions = mutableListOf<ViewDimensions>()
    views.forEach {
        val dimension = it.calculateViewDimensions()
        dimensions.add(dimension)
    }
    return dimensions
}

/**
 * Records margins, height, width and alpha as they are at the moment of the call.
 */
private fun View.calculateViewDimensions() = ViewDimensions(
    this.calculateMargins(),
    this.height,
    this.width,
    this.alpha,
)

/**
 * Each call adds one more listener. This code never removes one, so calling it twice runs both
 * functions on every scroll.
 */
fun RecyclerView.onScrolled(function: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            function(recyclerView, dx, dy)
        }
    })
}

// shrinks the margin in proportion to the scroll percentage
private fun calculateNewMargin(percentage: Float, oldMargin: Int): Float {
    // A margin of 16 at .25 loses 4 and becomes 12. The result stays a float until the caller
    // converts it with toMarginInt.
    val diff = oldMargin.toFloat() * (percentage)
    return oldMargin.toFloat() - diff
}
