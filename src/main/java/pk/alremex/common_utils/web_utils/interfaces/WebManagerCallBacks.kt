package pk.alremex.common_utils.web_utils.interfaces

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Page events that WebViewManager passes on; each is optional and does nothing unless overridden.
 */
interface WebManagerCallBacks {
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
    fun onPageFinished(view: WebView, url: String) {}
    fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {}
}
