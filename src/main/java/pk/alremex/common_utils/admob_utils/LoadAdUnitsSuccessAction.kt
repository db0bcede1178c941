/*
 * Wraps a no-argument callback, forwarding each invoke directly to onSuccess.
 */
package pk.alremex.common_utils.admob_utils

internal class LoadAdUnitsSuccessAction(
  private val onSuccess: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onSuccess()
  }
}
