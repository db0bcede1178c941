/*
 * Dialog config: which style to show, a show-once flag, and one payload per style; defaults are
 * default-style and show-once.
 */
package pk.alremex.common_utils.dialog_utils

data class FlexibleDynamicDialogModel(
    val type: FlexibleDynamicDialogType = FlexibleDynamicDialogType.DEFAULT,
    val showOnce: Boolean = true,
    val bottomSheetDialog: BottomDialogModel = BottomDialogModel(),
    val defaultDialog: DialogModel = DialogModel(),
) {
}
