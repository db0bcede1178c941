/*
 * Places a loaded banner AdView into the banner layout, either directly or through setAnimation
 * with a BannerAdAddToLayout step that adds it later. The animated path runs only when the
 * constructor's waterMark flag is true and the shared bannerAd settings enable animation.
 */
package pk.alremex.common_utils.admob_utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

@Suppress("CanBeParameter")
class BannerAdListener(private val waterMark: Boolean, private val txtWaterMark: TextView, private val adView: AdView, private val bannerLayout: ViewGroup) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        if (waterMark)
            if (bannerAd.animation)
                setAnimation(
                    txtWaterMark,
                    adView,
                    bannerAd.animationType,
                    BannerAdAddToLayout(bannerLayout, adView)
                )
            else {
                txtWaterMark.visibility = View.GONE
                // The AdView is detached from any current parent first, because addView throws for
                // a view that already has a parent.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup).removeView(adView)
                }
                bannerLayout.addView(adView)
            }
        else {
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            bannerLayout.addView(adView)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // This check reads the shared bannerAd setting rather than the constructor's waterMark
        // flag, so the text can be hidden even when waterMark is false.
        if (bannerAd.waterMark.hideOnError)
            txtWaterMark.visibility = View.GONE
    }
}
