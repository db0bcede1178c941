/*
 * Pads values below ten with a leading zero, so 7 gives "07" and 12 gives "12".
 */
package pk.alremex.common_utils.ui_utils

fun Int.beautifyIntAsString(): String {
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}
