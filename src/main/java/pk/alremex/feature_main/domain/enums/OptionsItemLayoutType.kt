/*
 * Maps stored integer codes to the layout an options item is drawn with.
 */
package pk.alremex.feature_main.domain.enums

enum class OptionsItemLayoutType(val value: Int) {
    TEXT_VIEW(2),
    SLIDER(3),
    ITEM_ONE(4),
    ITEM_TWO(5),
    ITEM_THREE(6),
    ITEM_FOUR(7),
    ITEM_FIVE(8);

    companion object {
        fun fromValue(value: Int): OptionsItemLayoutType {
            // An unknown code, such as 1 or 9, yields TEXT_VIEW rather than an error.
            return entries.find { it.value == value } ?: TEXT_VIEW
        }
    }
}
