/*
 * Selects whether a dialog model shows its plain dialog or its bottom sheet payload.
 */
package pk.alremex.common_utils.dialog_utils

enum class FlexibleDynamicDialogType {
    DEFAULT,
    BOTTOM_SHEET
}
