/*
 * Pairs one permission string with whether it was granted.
 */
package pk.alremex.common_utils.intent_utils

data class PermissionsResult(
    val permission: String,
    val isGranted: Boolean
)
