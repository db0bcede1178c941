/*
 * Supplies a Boolean callback that discards the value and does nothing.
 */
package pk.alremex.common_utils.admob_utils

internal object InitAdmobBooleanCallback : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {}
}
