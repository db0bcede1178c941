package pk.alremex.common_utils.admob_utils

/**
 * With no ad unit set, adUnit stays null; retries default to 10.
 */
internal data class AdmobAppOpenAd
    (

    /**
     * Default Admob Ad Unit for App Open
     * */
    var adUnit: String? = null,

    /**
     * Threshold times, retrying this accession amount if failed to load
     * */
    var thresholdRetries: Int = 10,

)
