/*
 * Declares the source of option lists, which are fetched for an optional base path and streamed as
 * a Flow.
 */
package pk.alremex.feature_main.domain.repository

import kotlinx.coroutines.flow.Flow
import pk.alremex.common_utils.firebase_utils.rtdb_utils.ObjectFlowData
import pk.alremex.feature_main.domain.models.OptionsModel

interface OptionsRepository {
    fun getOptions(basePath: String?): Flow<ObjectFlowData<List<OptionsModel>?>>
}
