/*
 * Supplies a no-argument callback with an empty invoke, doing nothing.
 */
package pk.alremex.common_utils.admob_utils

internal object ShowAppOpenAdAction4 : () -> Unit {
  override fun invoke() {}
}
