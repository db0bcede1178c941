/*
 * Holds update dialog settings; every field has a default, so a no-argument constructor also
 * exists.
 */
package pk.alremex.common_utils.dialog_utils

data class AppUpdateDialogModel(
    val title: String = "",
    val message: String = "",
    val updateLink: String = "",
    val cancellable: Boolean = false,
    val ignoreVersionsList: List<Int> = arrayListOf(),
    val forceUpdate: Boolean = true
)
