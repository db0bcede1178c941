/*
 * On consent grant, records initialized ads and non-denied consent before calling onGranted.
 */
package pk.alremex.common_utils.admob_utils

internal class ConsentGrantedAction(
  private val onGranted: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    isMobileAdsInitialized = true
    isConsentDenied = false
    onGranted()
  }
}
