/*
 * Holds one download update: completion flag, file URI and percent progress.
 */
package pk.alremex.common_utils.network_utils.download_manager_utils.models

import android.net.Uri

data class DownloadModel(
    val isDownloaded: Boolean = false,
    val uri: Uri? = null,
    val progress: Int = 0
)
