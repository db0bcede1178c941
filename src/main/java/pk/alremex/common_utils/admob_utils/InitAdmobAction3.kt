/*
 * Supplies a no-argument callback that ignores every call made to it.
 */
package pk.alremex.common_utils.admob_utils

internal object InitAdmobAction3 : () -> Unit {
  override fun invoke() {}
}
