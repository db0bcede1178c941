/*
 * Carries a single result as either success data with an empty message, or a failure message with
 * null data.
 */
package pk.alremex.common_utils.firebase_utils.rtdb_utils

sealed class ObjectFlowData<out T>(
    val message: String = "",
    val data: T? = null,
) {
    class OnSuccess<T>(successData: T) : ObjectFlowData<T>(data = successData)

    class OnFailure<T>(respMessage: String) : ObjectFlowData<T>(respMessage)
}
