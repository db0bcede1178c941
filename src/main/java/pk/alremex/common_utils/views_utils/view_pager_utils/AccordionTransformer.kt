package pk.alremex.common_utils.views_utils.view_pager_utils

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A page transformer implementation that applies an accordion-like transformation to a ViewPager.
 * This transformer scales the width of the page based on its position.
 *
 */
class AccordionTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        /**
         * We first access the width and height of the page using `page.width` and `page.height`.
         * We then apply different scaling behaviors based on the `position` value.
         */
        val width = page.width
        val height = page.height

        when {
            position < -1 -> {
                // This page is way off-screen to the left.
                page.scaleX = 0F
            }
            position < 0 -> {
                // This page is moving out to the left.
                page.pivotX = width.toFloat()
                // Scaled from the right edge, so at -0.25 the page keeps 0.75 of its width next to
                // the incoming page.
                page.scaleX = 1 + position
            }
            position < 1 -> {
                // This page is moving out to the right.
                page.pivotX = 0F
                // Scaled from the left edge, so at 0.25 the page keeps 0.75 of its width.
                page.scaleX = 1 - position
            }
            else -> {
                // This page is way off-screen to the right.
                page.scaleX = 0F
            }
        }
    }
}
