package pk.alremex.feature_main.presentation.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pk.alremex.feature_main.domain.use_case.OptionsUseCase
import pk.alremex.feature_main.presentation.viewmodels.OptionsViewModel

/**
 * Builds OptionsViewModel with the given use case; it is the only view model this factory makes.
 */
class OptionsVMFactory(private val useCase: OptionsUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OptionsViewModel(useCase) as T
}
