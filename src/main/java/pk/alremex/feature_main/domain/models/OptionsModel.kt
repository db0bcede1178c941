/*
 * Describes one options entry: its display content, layout, action type and the per-action
 * settings. Every property has a default, so an entry can be built with no arguments. Through
 * optionsList, an entry can hold a nested list of entries of the same type.
 */
package pk.alremex.feature_main.domain.models

import android.widget.ImageView
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.ui_utils.models.ViewSettingsModel
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderModel
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderSettingsModel
import pk.alremex.common_utils.web_utils.models.WebModel
import pk.alremex.feature_main.domain.enums.OptionsItemLayoutType
import pk.alremex.feature_main.domain.enums.OptionsItemType

data class OptionsModel(
    val id: String = System.currentTimeMillis().toString(),
    val spanSize: Int = 1,
    val image: String = "",
    val imageScale: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    val imageRes: Int? = null,
    val txtTitle: String = "",
    val txtInfo: String = "",
    val badgeText: String? = null,
    val network: String = "",
    val sliderItems: List<SliderModel>? = null,
    val sliderSettings: SliderSettingsModel = SliderSettingsModel(),
    val shouldShowSliderIndicators: Boolean = true,
    val viewSettings: ViewSettingsModel = ViewSettingsModel(),
    val layoutType: OptionsItemLayoutType = OptionsItemLayoutType.TEXT_VIEW,
    val itemType: OptionsItemType = OptionsItemType.NONE,
    val webModel: WebModel = WebModel(),
    val dialog: DialogModel = DialogModel(),
    val optionsList: List<OptionsModel> = ArrayList()
)
