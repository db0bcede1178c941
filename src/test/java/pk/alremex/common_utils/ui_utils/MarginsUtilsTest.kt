/*
 * Checks setMargins with a Margins value. Positive sides apply. Zero sides apply only when
 * setZeroMargins is on, which is the default here. Negative sides leave the old margin.
 */
package pk.alremex.common_utils.ui_utils

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarginsUtilsTest {
    @Test
    fun setMarginsSetsPositiveSidesZeroOnlyWhenAskedAndNeverNegative() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = MarginLayoutParams(10, 10).apply { setMargins(9, 9, 9, 9) }
        fun margins() = (view.layoutParams as MarginLayoutParams).run { listOf(topMargin, bottomMargin, leftMargin, rightMargin) }

        // With zeros off, only top 4 lands; the zeros and left -3 keep their 9s.
        view.setMargins(Margins(marginTop = 4, marginBottom = 0, marginLeft = -3, marginRight = 0), setZeroMargins = false)
        assertEquals(listOf(4, 9, 9, 9), margins())
        // With the default, top and bottom become 0, right becomes 6, and left -3 still leaves 9.
        view.setMargins(Margins(marginTop = 0, marginBottom = 0, marginLeft = -3, marginRight = 6))
        assertEquals(listOf(0, 0, 9, 6), margins())
        // A null value leaves every margin unchanged.
        view.setMargins(null)
        assertEquals(listOf(0, 0, 9, 6), margins())
    }
}
