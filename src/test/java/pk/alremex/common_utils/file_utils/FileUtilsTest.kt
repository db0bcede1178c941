/*
 * Checks that readRawFile turns a raw resource's bytes back into the same text, including
 * characters that take several bytes in UTF-8.
 */
package pk.alremex.common_utils.file_utils

import android.content.ContextWrapper
import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @Test
    fun rawFileKeepsMultiByteCharacters() {
        val app = RuntimeEnvironment.getApplication()
        val text = "Jazz: روزانہ پیکج – Rs. 20"
        // The wrapper supplies Resources whose openRawResource ignores the id and returns the
        // text's UTF-8 bytes, so any id reaches the sample; 1 is used here.
        val context = object : ContextWrapper(app) {
            @Suppress("DEPRECATION")
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun openRawResource(id: Int) = text.byteInputStream()
            }
        }
        assertEquals(text, context.readRawFile(1))
    }
}
