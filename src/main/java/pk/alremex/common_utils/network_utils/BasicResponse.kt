/*
 * A status flag plus an optional message, defaulting to false and null.
 */
package pk.alremex.common_utils.network_utils

data class BasicResponse(
    val status: Boolean = false,
    val message: String? = null
)
