/*
 * Deferred step that adds the AdView to the banner layout when it is invoked as a function.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup
import com.google.android.gms.ads.AdView

internal class BannerAdAddToLayout(private val bannerLayout: ViewGroup, private val adView: AdView) : () -> Unit {
    override fun invoke() {
        bannerLayout.addView(adView)
    }
}
