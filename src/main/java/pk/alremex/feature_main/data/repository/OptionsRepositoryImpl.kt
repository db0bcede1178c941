/*
 * Supplies the options list as a Flow by handing a database path and OptionsModel as the element
 * type to the shared getObjectsListFromRTDBAsFlow helper, which produces the Flow.
 */
package pk.alremex.feature_main.data.repository

import kotlinx.coroutines.flow.Flow
import pk.alremex.common_utils.firebase_utils.rtdb_utils.ObjectFlowData
import pk.alremex.common_utils.firebase_utils.rtdb_utils.getObjectsListFromRTDBAsFlow
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.domain.repository.OptionsRepository

class OptionsRepositoryImpl : OptionsRepository {

    companion object {
        private const val DEFAULT_BASE_PATH = "options"
    }

    /**
     * A null basePath falls back to "options"; any non-null value is used as given.
     */
    override fun getOptions(basePath: String?): Flow<ObjectFlowData<List<OptionsModel>>> {
        return getObjectsListFromRTDBAsFlow(
            path = basePath ?: DEFAULT_BASE_PATH,
            type = OptionsModel::class.java
        )
    }
}
