/*
 * Declares the contract for downloading a URL into a directory as a stream of download updates.
 */
package pk.alremex.common_utils.network_utils.download_manager_utils

import kotlinx.coroutines.flow.Flow
import pk.alremex.common_utils.network_utils.download_manager_utils.models.DownloadModel

interface DownloadRepository {
    suspend fun downloadFile(
        url: String,
        directory: String,
    ): Flow<DownloadModel>

}
