/*
 * Holds a request's state: Success carries data, Loading carries progress and Error carries a
 * message, with the other fields left at their defaults.
 */
package pk.alremex.common_utils.network_utils

sealed class ApiResult<T>(
    val data: T? = null,
    val errorMessage: String? = null,
    val progress: Int = 0
) {
    class Success<T>(private val successData: T) : ApiResult<T>(data = successData)

    class Loading<T>(progress: Int = 0) : ApiResult<T>(progress = progress)

    class Error<T>(private val error: String) : ApiResult<T>(errorMessage = error)
}
