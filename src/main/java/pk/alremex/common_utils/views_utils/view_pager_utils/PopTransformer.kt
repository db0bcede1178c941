package pk.alremex.common_utils.views_utils.view_pager_utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * PopTransformer is a custom page transformer that applies a unique effect
 * to the pages in a ViewPager. It scales and adjusts the alpha of the pages
 * as they are dragged, giving them a pop effect.
 */
class PopTransformer : ViewPager2.PageTransformer {

    /**
     * Handles the transformation of each page.
     * Adjusts the page's scale, alpha, and translation based on its position.
     *
     * @param page The view representing the page.
     * @param position Current position of the page relative to the center of the ViewPager.
     *                 0 means the page is centered, -1 means it's completely to the left,
     *                 and 1 means it's completely to the right.
     */
    override fun transformPage(page: View, position: Float) {
        // Apply translation based on the position.
        // This moves the page horizontally, creating a sliding effect as it is dragged.
        page.translationX = -position * page.width
        // Pages are stacked in place rather than slid. Exactly 0.5 matches neither branch, so the
        // page keeps its previous state.
        when {
            // At 0.25 the page has alpha and scale of 0.75.
            abs(position) < 0.5f -> {
                // When the page is near the center, scale it and set alpha by its distance from the center
                page.alpha = 1f - abs(position)
                // This restores a page hidden by the branch below.
                page.visibility = View.VISIBLE
                page.scaleX = 1f - abs(position)
                page.scaleY = 1f - abs(position)
            }
            abs(position) > 0.5f -> {
                // When the page is far from the center, reduce alpha and hide the page
                page.alpha = 0.5f
                // Past halfway the page is removed from layout, so only one page shows at a time.
                page.visibility = View.GONE
            }
        }
    }
}
