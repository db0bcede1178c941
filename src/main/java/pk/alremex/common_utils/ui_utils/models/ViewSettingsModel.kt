/*
 * Styling options for a view, with colours given as light/dark ThemeModel pairs plus optional
 * sizes, spacing, alpha, shadow and text settings. Every field defaults to null except clickable,
 * which defaults to true.
 */
package pk.alremex.common_utils.ui_utils.models

data class ViewSettingsModel
(
    val backgroundColor: ThemeModel? = null,
    val textColor: ThemeModel? = null,
    val clickable: Boolean = true,
    val alpha: Float? = null,
    val shadow: Float? = null,
    val width: Float? = null,
    val height: Float? = null,
    val padding: Float? = null,
    val margin: Float? = null,
    val marginTop: Float? = null,
    val marginBottom: Float? = null,
    val marginLeft: Float? = null,
    val marginRight: Float? = null,
    val textLTR: Boolean? = null,
    val textSize: Float? = null,
    val textBold: Boolean? = null
)
