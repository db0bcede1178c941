/*
 * Holds a ViewGroup and banner options so that invoke reloads the banner with the same watermark
 * and tag.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup

internal class RetryLoadBannerAd(
  private val viewGroup: ViewGroup,
  private val waterMark: Boolean,
  private val tag: String,
) : () -> Unit {
  override fun invoke() {
    viewGroup.loadBannerAd(waterMark = waterMark, tag = tag)
  }
}
