/*
 * Holds mutable ad placeholder settings with defaults, including optional background and
 * foreground colours.
 */
package pk.alremex.common_utils.admob_utils

data class AdmobWaterMark(
    var enabled: Boolean = true,
    var text: String = "<br>Ad Placeholder<br>",
    var hideOnError: Boolean = true,
    var colorBG: String? = null,
    var colorFG: String? = null,
)
