/*
 * Provides a no-argument callback whose invoke does nothing at all.
 */
package pk.alremex.common_utils.admob_utils

internal object InitAdmobAction2 : () -> Unit {
  override fun invoke() {}
}
