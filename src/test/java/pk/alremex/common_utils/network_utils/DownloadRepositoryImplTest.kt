/*
 * Checks that downloadFile ends its flow with one not-downloaded result when the request is
 * removed from DownloadManager while it is still queued.
 */
package pk.alremex.common_utils.network_utils

import android.app.DownloadManager
import android.content.Context
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pk.alremex.common_utils.network_utils.download_manager_utils.DownloadRepositoryImpl
import pk.alremex.common_utils.network_utils.download_manager_utils.models.DownloadModel

@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryImplTest {
    @Test
    fun downloadRemovedWhileQueuedEndsTheFlowAsNotDownloaded() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // A side thread polls until the shadow DownloadManager has recorded a request and then
        // removes id 0, the id the test relies on for that single request.
        Thread {
            while (shadowOf(manager).requestCount == 0) Thread.sleep(10)
            manager.remove(0L)
        }.start()
        var results = listOf<DownloadModel>()
        // The polling loop has no suspension point, so the wait is a join rather than a timeout.
        val collector = Thread {
            results = runBlocking { DownloadRepositoryImpl(context).downloadFile("http://localhost/files/a.pdf", "docs").toList() }
        }.apply { isDaemon = true; start(); join(10_000) }
        assertFalse(collector.isAlive)
        // Exactly one emission, and it is not downloaded.
        assertEquals(listOf(false), results.map { it.isDownloaded })
    }
}
