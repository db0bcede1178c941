/*
 * Deferred retry that runs loadCustomAd again on the same layout with the same watermark flag and
 * ad.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup

internal class CustomAdRetryAction(private val customLayout: ViewGroup, private val waterMark: Boolean, private val customAd: AdmobCustomAd) : () -> Unit {
    override fun invoke() {
        customLayout.loadCustomAd(waterMark, customAd)
    }
}
