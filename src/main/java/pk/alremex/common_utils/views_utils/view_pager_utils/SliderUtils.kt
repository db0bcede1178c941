package pk.alremex.common_utils.views_utils.view_pager_utils

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import pk.alremex.common_utils.views_utils.view_pager_utils.adapter.SliderAdapter
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderModel
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderSettingsModel

/**
 * Sets the adapter for the ViewPager2 to display a slider of images.
 *
 * @param list A list of SliderModel objects representing the images to be displayed in the slider.
 */
fun ViewPager2.setSliderAdapter(
    list: List<SliderModel>
) {
    // Replaces any previous adapter. Indicators and auto-slide created earlier do not follow the
    // new list.
    adapter = SliderAdapter(
        list,
        context
    )
}

/**
 * Configures the slider with optional auto-slide and indicators based on the provided settings.
 *
 * @param sliderSettings Configuration settings for the slider, including auto-slide interval
 *                       and indicator visibility.
 * @param indicatorLayout Optional LinearLayout used to display indicators. If provided, indicators will be shown.
 * @param listSize Optional integer representing the number of items in the list to be displayed.
 *                 Required if indicatorLayout is used to display corresponding indicators.
 */
fun ViewPager2.setupSlider(
    sliderSettings: SliderSettingsModel,
    indicatorLayout: LinearLayout? = null,
    listSize: Int? = null
) {

    // Enable auto-slide with the specified interval.
    autoSlide(sliderSettings.slideInterval)

    // Create indicators if enabled and required parameters are provided.
    if (indicatorLayout != null && listSize != null && sliderSettings.shouldShowSliderIndicator) {
        // listSize should match the adapter's item count. A mismatch breaks the indicator lookup
        // on page change. Each call clears the layout and replaces its earlier page callback.
        createIndicators(
            linearLayout = indicatorLayout,
            listSize = listSize,
            size = sliderSettings.indicatorSize,
            margin = sliderSettings.indicatorMargin,
            activeIndicatorColor = sliderSettings.activeIndicatorColor,
            inActiveIndicatorColor = sliderSettings.inActiveIndicatorColor
        )
    }
}
