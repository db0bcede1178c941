package pk.alremex.common_utils.animation_utils

import android.view.View
import pk.alremex.common_utils.animation_utils.models.AnimationModel
import pk.alremex.common_utils.code_utils.delayAndRun
import pk.alremex.common_utils.ui_utils.hideView
import pk.alremex.common_utils.ui_utils.showView

/**
 * When visible is true the view fades in; when false it fades out, then hides once the duration
 * has passed.
 */
fun View.viewAnimationVisibilityFade(visible: Boolean, duration: Long = 500L) {
    if (visible) {
        this.showView()
        this.fadeInView(
            AnimationModel(duration = duration)
        )
    } else if (this.visibility != View.GONE) {
        this.fadeOutView(
            AnimationModel(duration = duration)
        )
        // Hide the view once the fade-out has finished, unless a later call has started another
        // animation on it since
        val fadeOut = this.animation
        delayAndRun(duration) {
            if (this.animation === fadeOut) this.hideView()
        }
    }
}
