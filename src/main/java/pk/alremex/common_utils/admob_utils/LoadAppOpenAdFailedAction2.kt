/*
 * Supplies a String callback that discards the message it receives.
 */
package pk.alremex.common_utils.admob_utils

internal object LoadAppOpenAdFailedAction2 : (String) -> Unit {
  override fun invoke(message: String) {}
}
