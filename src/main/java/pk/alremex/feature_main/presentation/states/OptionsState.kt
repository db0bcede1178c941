/*
 * Holds what the options screen observes: the loaded options, a loading flag and two texts.
 */
package pk.alremex.feature_main.presentation.states

import pk.alremex.feature_main.domain.models.OptionsModel

data class OptionsState(
    val optionsList: MutableList<OptionsModel> = ArrayList(),
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val refreshDummyText: String = ""
)
