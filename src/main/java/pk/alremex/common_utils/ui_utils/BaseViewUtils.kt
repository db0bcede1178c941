/*
 * Applies a ViewSettingsModel to any View in one call: background, clickability, opacity, shadow,
 * size and margins for every view, plus text color, direction, weight and size when the view is a
 * TextView.
 */
package pk.alremex.common_utils.ui_utils

import android.view.View
import android.widget.TextView

import pk.alremex.common_utils.ui_utils.models.ViewSettingsModel
import pk.alremex.common_utils.views_utils.text_view_utils.setTextBold

/**
 * Set different parameters of view using [viewSettingsModel].
 */
fun View.setupView(viewSettingsModel: ViewSettingsModel?) {
    viewSettingsModel ?: return
    this.setBackgroundColor(viewSettingsModel.backgroundColor)
    if (this is TextView) {
        this.setTextColor(viewSettingsModel.textColor)
        this.setTextDirection(viewSettingsModel.textLTR)
        this.setTextBold(viewSettingsModel.textBold)
        // Text size is changed only when the model carries one, while the other text settings are
        // passed on as they are.
        viewSettingsModel.textSize?.let { this.setTextSize(it) }
    }
    this.clickable(viewSettingsModel.clickable)
    this.setOpacity(viewSettingsModel.alpha)
    this.setShadow(viewSettingsModel.shadow)
    this.setWidth(viewSettingsModel.width)
    this.setHeight(viewSettingsModel.height)
    this.setMarginTop(viewSettingsModel.marginTop)
    this.setMarginBottom(viewSettingsModel.marginBottom)
    this.setMarginLeft(viewSettingsModel.marginLeft)
    this.setMarginRight(viewSettingsModel.marginRight)
    // This runs after the four single-side margin setters, so whatever it sets is applied last.
    this.setMargin(viewSettingsModel.margin)
}
