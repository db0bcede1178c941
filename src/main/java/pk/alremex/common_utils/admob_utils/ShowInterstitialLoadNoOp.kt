/*
 * Shared empty callback; invoking it runs no code at all.
 */
package pk.alremex.common_utils.admob_utils

internal object ShowInterstitialLoadNoOp : () -> Unit {
    override fun invoke() {
    }
}
