/*
 * Adapts a Boolean callback, passing each received value unchanged to onCompleted.
 */
package pk.alremex.common_utils.admob_utils

internal class ConsentCompletedCallback(
  private val onCompleted: (Boolean) -> Unit,
) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    onCompleted(p1)
  }
}
