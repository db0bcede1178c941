package pk.alremex.common_utils.code_utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonCodeUtilsTest {
    @Test
    fun runCodeOnceRunsMainCodeOncePerTagThenTheFallback() {
        val ran = mutableListOf<String>()
        fun once(tag: String) = runCodeOnce(tag, { ran += "main $tag" }, { ran += "fallback $tag" })

        assertEquals(listOf(false, true, true, false), listOf(once("a"), once("a"), once("a"), once("b")))
        assertEquals(listOf("main a", "fallback a", "fallback a", "main b"), ran)
    }
}
