/*
 * Holds the settings for showing one web page: what to load and inject, how loading and errors
 * look, a floating button's label, icon, timing and action, and switches for caching, JavaScript,
 * images, storage, zoom and downloads; being Serializable, it can travel as one value.
 */
package pk.alremex.common_utils.web_utils.models

import java.io.Serializable

import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.web_utils.enums.WebErrorType
import pk.alremex.common_utils.web_utils.enums.WebLoadingType

/**
 * Every property has a default, so WebModel() is valid, and each instance gets its own new
 * externalUrls list.
 */
data class WebModel(
    val url: String = "",
    val script: String = "",
    val userAgent: String? = null,
    val loadingType: WebLoadingType = WebLoadingType.CIRCULAR,
    val hideWhileLoading: Boolean = false,
    val fabText: String? = null,
    val fabIcon: String? = null,
    val fabAnimationInterval: Long = 15000L,
    val fabAnimationDuration: Long = 5000L,
    val fabAction: CommonActionsModel = CommonActionsModel(),
    val errorType: WebErrorType = WebErrorType.DEFAULT,
    val externalUrls: MutableList<String> = mutableListOf(),
    val cache: Boolean = true,
    val javaScript: Boolean = true,
    val loadsImagesAutomatically: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val finishOnBackPress: Boolean = false,
    val zoomable: Boolean = false,
    val allowDownloads: Boolean = true,
    val finishAfterDownloading: Boolean = false,
) : Serializable
