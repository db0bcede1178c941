/*
 * Holds the settings that scaleMyView, fadeMyView and translateMyView read; from and to feed only
 * the fade, while the X and Y fields feed scale and translate.
 */
package pk.alremex.common_utils.animation_utils.models

import pk.alremex.common_utils.animation_utils.enums.AnimationInterpolator
import pk.alremex.common_utils.animation_utils.enums.AnimationTypes

/**
 * With no arguments, a scale shrinks from 1 to 0.9 around pixel point 160,100 over 1000 ms and
 * plays once.
 */
data class AnimationModel(
    val from: Float = 0f,
    val to: Float = 1f,
    val interpolator: AnimationInterpolator = AnimationInterpolator.LINEAR,
    val animation: AnimationTypes = AnimationTypes.NONE,
    //Scaling and translation
    val fromX: Float = 1f,
    val toX: Float = 0.9f,
    val fromY: Float = 1f,
    val toY: Float = 0.9f,
    val pivotX: Float = 160f,
    val pivotY: Float = 100f,
    //Playback
    val duration: Long = 1000L,
    val infinite: Boolean = false,
    val reverse: Boolean = true,
    val fillAfter: Boolean = true
)
