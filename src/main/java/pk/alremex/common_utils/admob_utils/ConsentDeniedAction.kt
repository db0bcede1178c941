/*
 * On consent denial, records denied consent and uninitialized ads, then runs onDenied.
 */
package pk.alremex.common_utils.admob_utils

internal class ConsentDeniedAction(
  private val onDenied: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    // Both flags are set before onDenied so the callback sees updated state.
    isConsentDenied = true
    isMobileAdsInitialized = false
    onDenied()
  }
}
