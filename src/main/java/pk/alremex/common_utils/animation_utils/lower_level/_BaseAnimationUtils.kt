package pk.alremex.common_utils.animation_utils.lower_level

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import pk.alremex.common_utils.animation_utils.enums.AnimationInterpolator
import pk.alremex.common_utils.animation_utils.models.AnimationModel

/**
 * A base animations file for making the app easier and more cute.
 * The view animating functions end with 'MyView' for beign more explainable.
 * */


/** Init animations */
//make this animation reversable or not
fun Animation.setReversedMode(isReversed: Boolean) {
    // Only takes effect when repeatCount is above zero, so reversing also needs infinite mode.
    repeatMode = if (isReversed) Animation.REVERSE else Animation.RESTART
}
//make this animation forever running or just one time
fun Animation.setInfiniteMode(isInfinite: Boolean) {
    // A count of 0 plays the animation once with no repeat.
    repeatCount = if (isInfinite) Animation.INFINITE else 0;
}
//Set a costum interpolator for this anmation
fun Animation.setMyInterpolator(interpolator: AnimationInterpolator) {
    // A fresh interpolator is built on every call; this when must cover every enum constant.
    this.interpolator = when (interpolator) {
        AnimationInterpolator.LINEAR -> LinearInterpolator()
        AnimationInterpolator.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()
        AnimationInterpolator.ACCELERATE -> AccelerateInterpolator()
        AnimationInterpolator.DECELERATE -> DecelerateInterpolator()
        AnimationInterpolator.ANTICIPATE -> AnticipateInterpolator()
        AnimationInterpolator.OVERSHOOT -> OvershootInterpolator()
        AnimationInterpolator.ANTICIPATE_OVERSHOOT -> AnticipateOvershootInterpolator()
        AnimationInterpolator.BOUNCE -> BounceInterpolator()
    }
}


/** It's time to animate this monster :) */
//Scaling this components in a custom way
fun View.scaleMyView(model: AnimationModel?){
    // A null model leaves the view untouched.
    if (model == null) return
    
    // This constructor takes the pivot in absolute pixels from the view's left and top edges; the
    // defaults shrink from 1 to 0.9 around (160, 100).
    ScaleAnimation(
        /*fromX = */ model.fromX,
        /*toX =   */ model.toX,
        /*fromY = */ model.fromY,
        /*toY =   */ model.toY,
        /*px =    */ model.pivotX,
        /*py =    */ model.pivotY
    ).apply {
        // Duration is in milliseconds; the default 1000 runs each pass for one second.
        duration = model.duration //Anim speed
        setInfiniteMode(model.infinite) //Make this anim infinitely playable
        setReversedMode(model.reverse) //Make it reversable
        setMyInterpolator(model.interpolator) //give it a new interpolator
        fillAfter = model.fillAfter //Keep its last frame after it ends, when set
    }.also { animation ->
        startAnimation(animation) //Start this damn animation
    }
}
//Fading this components in a custom way
fun View.fadeMyView(model: AnimationModel?){
    if (model == null) return

    // Values are alpha from 0 (transparent) to 1 (opaque); the defaults fade in.
    AlphaAnimation(
        /*from =*/model.from,
        /*to =*/  model.to
    ).apply {
        duration = model.duration //Anim speed
        setInfiniteMode(model.infinite) //Make this anim infinitely playable
        setReversedMode(model.reverse) //Make it reversable
        setMyInterpolator(model.interpolator) //give it a new interpolator
        fillAfter = model.fillAfter //Keep its last frame after it ends, when set
    }.also { animation ->
        startAnimation(animation) //Start this damn animation
    }
}
//Translationing this components in a custom way
fun View.translateMyView(model: AnimationModel?){
    if (model == null) return

    // The four-float constructor takes absolute pixel offsets from the view's current position.
    TranslateAnimation(
        /*fromXValue = */model.fromX,
        /*toXValue =   */model.toX,
        /*fromYValue = */model.fromY,
        /*toYValue =   */model.toY,

    ).apply {
        duration = model.duration //Anim speed
        setInfiniteMode(model.infinite) //Make this anim infinitely playable
        setReversedMode(model.reverse) //Make it reversable
        setMyInterpolator(model.interpolator) //give it a new interpolator
        fillAfter = model.fillAfter //Keep its last frame after it ends, when set
    }.also { animation ->
        startAnimation(animation) //Start this damn animation
    }
}
