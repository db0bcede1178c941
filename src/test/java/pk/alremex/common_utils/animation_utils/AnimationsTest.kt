/*
 * Checks two view-animation helpers on a view set as an activity's content: a finished fade-out
 * stays set as the view's animation, and a fade-in started right after a fade-out wins.
 */
package pk.alremex.common_utils.animation_utils

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pk.alremex.common_utils.animation_utils.models.AnimationModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val view = View(activity).also { activity.setContentView(it) }

    /**
     * Moves the main looper's clock forward by ms, running whatever falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun fadeOutKeepsItsLastFrame() {
        view.fadeOutView(AnimationModel(duration = 100))
        val fadeOut = view.animation
        idle(500)
        // 500 ms is well past the 100 ms duration, yet the same animation object is still set.
        assertSame(fadeOut, view.animation)
    }

    @Test
    fun fadeInRightAfterFadeOutLeavesTheViewShown() {
        view.viewAnimationVisibilityFade(false, 100)
        view.viewAnimationVisibilityFade(true, 100)
        idle(500)
        // The fade-out's end must not hide the view once the fade-in has begun.
        assertEquals(View.VISIBLE, view.visibility)
    }
}
