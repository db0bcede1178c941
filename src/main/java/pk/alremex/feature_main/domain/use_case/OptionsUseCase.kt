/*
 * Wraps OptionsRepository so callers can invoke the use case like a function. Each call forwards
 * the base path, which defaults to null, and returns the repository's Flow unchanged.
 */
package pk.alremex.feature_main.domain.use_case

import kotlinx.coroutines.flow.Flow
import pk.alremex.common_utils.firebase_utils.rtdb_utils.ObjectFlowData
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.domain.repository.OptionsRepository

class OptionsUseCase(private val optionsRepository: OptionsRepository) {

    operator fun invoke(basePath: String? = null): Flow<ObjectFlowData<List<OptionsModel>?>> {
        return optionsRepository.getOptions(basePath)
    }
}
