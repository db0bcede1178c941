/*
 * Settings for a native ad: unit ID, layout type defaulting to TEXT, watermark and retry
 * threshold.
 */
package pk.alremex.common_utils.admob_utils

internal data class AdmobNativeAd(
    var adUnit: String? = null,
    var adType: AdmobNativeAdTypes = AdmobNativeAdTypes.TEXT,
    var waterMark: AdmobWaterMark = AdmobWaterMark(),
    var thresholdRetries: Int = 10,

    )
