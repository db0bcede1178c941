/*
 * Lists every operation handleCommonActionsEvents can dispatch on. NONE is the model's default and
 * does nothing.
 */
package pk.alremex.common_utils.actions_utils.enums

enum class CommonActions {
    DIALOG,
    TOAST,
    SNACK_BAR,
    FINISH_ACTIVITY,
    TOGGLE_STATUS_BAR,
    OPEN_ACTIVITY,
    PUT_PREF_BOOL,
    PUT_PREF_INT,
    PUT_PREF_STRING,
    GET_PREF_BOOL,
    GET_PREF_INT,
    GET_PREF_STRING,
    URL_EXTERNAL,
    URL_EXTERNAL_TAB,
    NONE
}
