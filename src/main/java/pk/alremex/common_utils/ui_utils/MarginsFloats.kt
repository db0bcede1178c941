/*
 * Float counterpart of Margins, where toMarginInt truncates each side toward zero, so 2.9F becomes
 * 2 and -1.5F becomes -1.
 */
package pk.alremex.common_utils.ui_utils

data class MarginsFloats(
    val marginTop: Float = 0.0F,
    val marginBottom: Float = 0.0F,
    val marginLeft: Float = 0.0F,
    val marginRight: Float = 0.0F
) {
    fun toMarginInt(): Margins {
        return Margins(
            marginTop.toInt(),
            marginBottom.toInt(),
            marginLeft.toInt(),
            marginRight.toInt()
        )
    }
}
