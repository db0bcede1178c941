/*
 * Events the options screen sends: a request to load options, or a click on one option.
 */
package pk.alremex.feature_main.presentation.events

import android.app.Activity
import pk.alremex.feature_main.domain.models.OptionsModel

sealed class OptionsEvent {
    object GetOptions : OptionsEvent()
    data class OnClick(val optionsModel: OptionsModel, val activity: Activity) : OptionsEvent()
}
