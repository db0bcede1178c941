package pk.alremex.common_utils.animation_utils.enums

/**
 * AnimationModel takes NONE as its default type.
 */
enum class AnimationTypes () {
    //A simle preset animations
    FADE_IN,
    FADE_OUT,
    SLIDE_IN,
    SLIDE_OUT,
    POP_UP,

    //For more costumizations, better use these
    CUSTOM_ALPHA,
    CUSTOM_TRANSLATE,
    CUSTOM_SCALE,
    NONE
}
