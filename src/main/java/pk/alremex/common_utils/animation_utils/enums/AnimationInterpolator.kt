package pk.alremex.common_utils.animation_utils.enums

//For init of the animation\s interpolator
enum class AnimationInterpolator (){
    /**
     * Every constant needs its own branch in setMyInterpolator, whose when has no else.
     */
    LINEAR,
    ACCELERATE_DECELERATE,
    ACCELERATE,
    DECELERATE,
    ANTICIPATE,
    OVERSHOOT,
    ANTICIPATE_OVERSHOOT,
    BOUNCE
}
