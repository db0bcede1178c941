/*
 * Immutable holder grouping a view's margins, height, width and alpha.
 */
package pk.alremex.common_utils.ui_utils.models

import pk.alremex.common_utils.ui_utils.Margins

data class ViewDimensions(
    val margins: Margins,
    val height: Int,
    val width: Int,
    val alpha: Float
)
