/*
 * Animates a view from an AnimationModel. setCustomAnimation picks a preset by the model's type,
 * and the preset copies the model with fixed start and end values before handing it to the
 * lower-level fade, translate or scale routine. Every entry point ignores a null model. Fields a
 * preset does not set, such as duration, carry over from the caller's model.
 */
package pk.alremex.common_utils.animation_utils

import android.view.View
import pk.alremex.common_utils.animation_utils.enums.AnimationTypes
import pk.alremex.common_utils.animation_utils.lower_level.fadeMyView
import pk.alremex.common_utils.animation_utils.lower_level.scaleMyView
import pk.alremex.common_utils.animation_utils.lower_level.translateMyView
import pk.alremex.common_utils.animation_utils.models.AnimationModel

fun View.fadeInView(baseModel: AnimationModel?) {
    if (baseModel == null) {
        return
    }

    // Alpha always runs from transparent to opaque, whatever from and to the caller set.
    val newModel = baseModel.copy(
        from = 0.0f,
        to = 1.0f,
    )

    this.fadeMyView(newModel)
}

fun View.fadeOutView(baseModel: AnimationModel?) {
    if (baseModel == null) {
        return
    }

    val newModel = baseModel.copy(
        from = 1.0f,
        to = 0.0f,
    )

    this.fadeMyView(newModel)
}

fun View.slideInView(baseModel: AnimationModel?) {
    if (baseModel == null) {
        return
    }

    // Starts one view width to the left: a 300 px wide view moves from -300 to 0, while a view not
    // yet laid out has width 0 and does not move.
    val newModel = baseModel.copy(
        fromX = -width.toFloat(),
        toX = 0.0f,
    )

    this.translateMyView(newModel)
}

fun View.slideOutView(baseModel: AnimationModel?) {
    if (baseModel == null) {
        return
    }

    // Ends one view width to the right of where it rests, the mirror of slideInView.
    val newModel = baseModel.copy(
        fromX = 0.0f,
        toX = width.toFloat(),
    )

    this.translateMyView(newModel)
}

fun View.popUpView(baseModel: AnimationModel?) {
    if (baseModel == null) {
        return
    }

    // Scales from 0 to 1 on both axes around the view's center
    val newModel = baseModel.copy(
        fromX = 0.0f,
        toX = 1.0f,
        fromY = 0.0f,
        toY = 1.0f,
        pivotX = (width / 2).toFloat(),
        pivotY = (height / 2).toFloat()
    )

    this.scaleMyView(newModel)
}

fun View.setCustomAnimation(animationModel: AnimationModel?) {
    if (animationModel == null) {
        return
    }

    // Preset types replace the model's range values, while the CUSTOM types use its own from, to,
    // X, Y and pivot fields unchanged; any other type does nothing.
    when (animationModel.animation) {
        AnimationTypes.FADE_IN -> {
            this.fadeInView(animationModel)
        }

        AnimationTypes.FADE_OUT -> {
            this.fadeOutView(animationModel)
        }

        AnimationTypes.SLIDE_IN -> {
            this.slideInView(animationModel)
        }

        AnimationTypes.SLIDE_OUT -> {
            this.slideOutView(animationModel)
        }

        AnimationTypes.POP_UP -> {
            this.popUpView(animationModel)
        }

        AnimationTypes.CUSTOM_ALPHA -> {
            this.fadeMyView(animationModel)
        }

        AnimationTypes.CUSTOM_TRANSLATE -> {
            this.translateMyView(animationModel)
        }

        AnimationTypes.CUSTOM_SCALE -> {
            this.scaleMyView(animationModel)
        }

        else -> {}
    }
}
