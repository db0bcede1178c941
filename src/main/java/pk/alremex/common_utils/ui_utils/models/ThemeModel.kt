package pk.alremex.common_utils.ui_utils.models

/**
 * Holds the color strings for day and night mode, either of which may be null.
 */
data class ThemeModel(
    val light: String? = null,
    val dark: String? = null,

    /**
     * Decides in case dark color value isn't provided
     * should light color be used or not,
     * if true use light color in dark mode else
     * don't change DAY/NIGHT values
     */
    val fallBackToLight: Boolean = true
)
