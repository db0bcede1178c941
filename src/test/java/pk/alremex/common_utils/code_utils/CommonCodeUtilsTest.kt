/*
 * Checks two helpers under Robolectric. runCodeOnce runs its main block the first time a tag is
 * seen and its fallback on later calls. In this environment the bitmap gallery save returns null,
 * and sharing afterwards starts no activity.
 */
package pk.alremex.common_utils.code_utils

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pk.alremex.common_utils.code_utils.bitmap_utils.saveBitmapToGallery
import pk.alremex.common_utils.code_utils.bitmap_utils.shareBitmap

@RunWith(RobolectricTestRunner::class)
class CommonCodeUtilsTest {
    @Test
    fun runCodeOnceRunsMainCodeOncePerTagThenTheFallback() {
        val ran = mutableListOf<String>()
        // once records which block ran and returns runCodeOnce's result, so the two assertions
        // line up call by call.
        fun once(tag: String) = runCodeOnce(tag, { ran += "main $tag" }, { ran += "fallback $tag" })

        // The first "a" call gives false, the next two give true, and the new tag "b" starts again
        // at false.
        assertEquals(listOf(false, true, true, false), listOf(once("a"), once("a"), once("a"), once("b")))
        assertEquals(listOf("main a", "fallback a", "fallback a", "main b"), ran)
    }

    @Test
    fun failedGallerySaveGivesNullAndSharesNothing() {
        val app = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        assertNull(bitmap.saveBitmapToGallery(app))
        bitmap.shareBitmap(app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
