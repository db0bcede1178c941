/*
 * Holds four integer margins that default to zero, and converts them to a MarginsFloats with the
 * sides kept in the same order.
 */
package pk.alremex.common_utils.ui_utils

data class Margins(
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0
) {
    fun toMarginFloats(): MarginsFloats {
        return MarginsFloats(
            marginTop.toFloat(),
            marginBottom.toFloat(),
            marginLeft.toFloat(),
            marginRight.toFloat()
        )
    }
}
