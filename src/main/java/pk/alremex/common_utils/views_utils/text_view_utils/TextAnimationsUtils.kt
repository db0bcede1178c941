/*
 * Swaps a TextView's text with a short animation: the current text slides up and fades out
 * together over one second, and only when that animation ends is the new text set and faded back
 * in. A null argument returns at once, leaving the text and view untouched. The animators are
 * built and started inside a coroutine on the main dispatcher, so the view properties are changed
 * on the main thread.
 */
package pk.alremex.common_utils.views_utils.text_view_utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pk.alremex.common_utils.animation_utils.setCustomAnimation
import pk.alremex.common_utils.animation_utils.enums.AnimationTypes
import pk.alremex.common_utils.animation_utils.models.AnimationModel

fun TextView.upsideMarqueeAnimation(newText: String? = null) {
    if (newText == null) {
        return
    }
    CoroutineScope(Dispatchers.Main).launch {
        // Negative translationY moves the view up, by 15 pixels here, so the old text drifts
        // upward while it fades.
        val translate = ObjectAnimator.ofFloat(
            this@upsideMarqueeAnimation,
            "translationY",
            0f,
            -15f
        ).apply {
            duration = 1000 // animation duration in milliseconds
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fadeOut = ObjectAnimator.ofFloat(this@upsideMarqueeAnimation, "alpha", 1f, 0f).apply {
            duration = 1000 // animation duration in milliseconds
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Play animations together
        AnimatorSet().apply {
            playTogether(translate, fadeOut)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // No specific action needed on start
                }

                // Before the new text appears, the view must move back to its original position
                // with full alpha, or it would stay shifted up and invisible. The text is then
                // swapped, and a FADE_IN model from 0 to 1 goes to setCustomAnimation.
                override fun onAnimationEnd(animation: Animator) {
                    // Reset text view to its original state
                    this@upsideMarqueeAnimation.translationY = 0f
                    this@upsideMarqueeAnimation.alpha = 1f
                    this@upsideMarqueeAnimation.text = newText
                    this@upsideMarqueeAnimation.setCustomAnimation(
                        AnimationModel(
                            from = 0f,
                            to = 1f,
                            animation = AnimationTypes.FADE_IN
                        )
                    )
                }

                // Android also calls onAnimationEnd after a cancel, so a cancelled animation still
                // ends with the new text being set.
                override fun onAnimationCancel(animation: Animator) {
                    // No specific action needed on cancel
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // No specific action needed on repeat
                }
            })
            start()
        }
    }

}
