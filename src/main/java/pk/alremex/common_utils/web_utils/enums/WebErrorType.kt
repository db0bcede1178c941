/*
 * Declares four error-handling kinds: DIALOG, FINISH, DEFAULT and NONE.
 */
package pk.alremex.common_utils.web_utils.enums

enum class WebErrorType {
    DIALOG,
    FINISH,
    DEFAULT,
    NONE
}
