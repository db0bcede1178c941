/*
 * Bundles a view with its optional scroll-animation settings; the tag defaults to the creation
 * time in milliseconds.
 */
package pk.alremex.common_utils.views_utils.recycler_utils.models

import android.view.View

data class ScrollConstraints(
    val view: View,
    val tag: String = "${System.currentTimeMillis()}",
    val minHeight: Float? = null,
    val animateMargins: Boolean = false,
    val animateAlpha: Boolean = false,
    val maxAlpha: Float = 1.0f,
    val alphaThreshold: Float = 20f
)
