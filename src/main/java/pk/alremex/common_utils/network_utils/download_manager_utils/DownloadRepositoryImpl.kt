/*
 * Downloads a URL into an app-specific external directory through the system DownloadManager and
 * reports the outcome as a cold Flow of DownloadModel values. If the target file already exists,
 * one downloaded model is emitted and nothing is enqueued. Otherwise a request is enqueued, and
 * the flow polls the manager by its download ID, emitting percent progress while running and a
 * final success or failure model. Because of flowOn, the whole flow body runs on Dispatchers.IO,
 * so the blocking queries stay off the collector's thread. Nothing runs until the flow is
 * collected, even though downloadFile is a suspend function.
 */
package pk.alremex.common_utils.network_utils.download_manager_utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import pk.alremex.common_utils.file_utils.toFileName
import pk.alremex.common_utils.network_utils.download_manager_utils.models.DownloadModel

class DownloadRepositoryImpl(
    val context: Context
) : DownloadRepository {


    companion object {
        private const val TAG = "DownloadRepositoryImpl"
    }

    /**
     * Returns the flow without starting any work; each new collection repeats the existence check
     * and may enqueue another download.
     */
    override suspend fun downloadFile(url: String, directory: String): Flow<DownloadModel> {
        return flow {
            val fileName = url.toFileName()
            // The target path is the derived file name inside the app-specific external files
            // directory named by the directory argument.
            val file = File(context.getExternalFilesDir(directory), fileName)
            // A file already present under that name is reported as downloaded at once, with no
            // progress emissions.
            if (file.exists()) {
                emit(DownloadModel(true, Uri.fromFile(file)))
            } else {
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(Uri.parse(url))
                // Wi-Fi and mobile networks are both allowed, but roaming is not, so the download
                // waits while the device is roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                request.setAllowedOverRoaming(false)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                request.setAllowedOverMetered(true)
                // Writing directly to the computed file is what lets the existence check above
                // find it on a later call.
                request.setDestinationUri(Uri.fromFile(file))
                // The returned ID is the only link to this download; every query below filters on
                // it.
                val downloadID = downloadManager.enqueue(request)
                var flag = true
                // SUCCESSFUL, FAILED and a download that is gone (removed or cancelled) clear the
                // flag; PAUSED, PENDING and RUNNING poll again.
                while (flag) {
                    // A fresh cursor holding just this download's row is opened on each pass.
                    val cursor =
                        downloadManager.query(DownloadManager.Query().setFilterById(downloadID))
                    if (cursor.moveToNext()) {
                        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        when (cursor.getInt(columnIndex)) {
                            DownloadManager.STATUS_PAUSED -> {
                                Log.i(TAG, "downloadFile: Paused")
                            }
                            DownloadManager.STATUS_PENDING -> {
                                Log.i(TAG, "downloadFile: Pending")
                            }
                            DownloadManager.STATUS_RUNNING -> {
                                val total = cursor.getLong(
                                    cursor
                                        .getColumnIndex(
                                            DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                        )
                                )
                                // Progress is emitted only once a positive total size is reported,
                                // which also keeps the division below from dividing by zero.
                                if (total > 0) {
                                    val downloaded = cursor.getLong(
                                        cursor
                                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                    )
                                    // Multiplying before dividing keeps the integer math from
                                    // truncating to 0, e.g. 512 of 2048 bytes gives 51200 / 2048 =
                                    // 25.
                                    val progress = downloaded * 100L / total
                                    emit(DownloadModel(progress = progress.toInt()))
                                }
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                flag = false
                                val uri = cursor.getString(
                                    cursor
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                )
                                Log.i(TAG, "downloadFile: Downloaded=> $uri")
                                // The emitted URI comes from the manager's COLUMN_LOCAL_URI value
                                // rather than from the file built above.
                                emit(DownloadModel(true, uri = Uri.parse(uri!!)))
                            }
                            DownloadManager.STATUS_FAILED -> {
                                flag = false
                                val reason =
                                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                                // The failure reason is only logged; collectors just see a model
                                // that is not downloaded.
                                emit(DownloadModel(false, uri = Uri.parse("")))
                                Log.i(TAG, "downloadFile: Failed=> $reason")
                            }
                        }
                    } else {
                        // No row for the ID means the download no longer exists, so the flow ends
                        // with a not-downloaded model.
                        flag = false
                        emit(DownloadModel(false, uri = Uri.parse("")))
                    }
                    // Closing the cursor on every pass releases it before the next iteration opens
                    // a new one.
                    cursor.close()
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
