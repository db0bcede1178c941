/*
 * Holds the slide interval and indicator look as one immutable value with a default for every
 * field.
 */
package pk.alremex.common_utils.views_utils.view_pager_utils.models

/**
 * Both indicator colors stay null unless a caller passes them.
 */
data class SliderSettingsModel(
    val slideInterval: Long = 1500L,
    val shouldShowSliderIndicator: Boolean = true,
    val indicatorSize: Int = 30,
    val indicatorMargin: Int = 4,
    val activeIndicatorColor: String? = null,
    val inActiveIndicatorColor: String? = null,
)
