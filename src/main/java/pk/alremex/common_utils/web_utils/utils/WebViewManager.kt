/*
 * Drives a WebView from a WebModel: at construction it sets the user agent, starts loading the
 * URL, registers a JavaScript bridge and optional download handling, and wires pull-to-refresh and
 * the floating action button. It then shows the chosen loader and applies the settings and a
 * WebViewClient. That client reacts to page events: a page start shows the loader, may send listed
 * URLs to a Chrome Custom Tab and may hide the page. A page finish hides the loader and runs the
 * configured script, and a main-frame error triggers the configured error reaction. Every event is
 * also forwarded to the caller's callbacks.
 */
package pk.alremex.common_utils.web_utils.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import pk.alremex.common_utils.actions_utils.handleCommonActionsEvents
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.admob_utils.loadAndShowInterstitialAdWithProgressDialog
import pk.alremex.common_utils.code_utils.toActivity
import pk.alremex.common_utils.code_utils.toNullActivity
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.dialog_utils.createDialog
import pk.alremex.common_utils.glide_utils.loadImage
import pk.alremex.common_utils.intent_utils.openChromeTab
import pk.alremex.common_utils.ui_utils.hideView
import pk.alremex.common_utils.ui_utils.invisibleView
import pk.alremex.common_utils.ui_utils.showView
import pk.alremex.common_utils.views_utils.fab_utils.animateFAB
import pk.alremex.common_utils.web_utils.enums.WebErrorType
import pk.alremex.common_utils.web_utils.enums.WebLoadingType
import pk.alremex.common_utils.web_utils.interfaces.CommonWebInterface
import pk.alremex.common_utils.web_utils.interfaces.WebManagerCallBacks
import pk.alremex.common_utils.web_utils.models.WebManagerModel
import pk.alremex.common_utils.web_utils.models.WebModel

class WebViewManager(
    private val webView: WebView,
    private val webModel: WebModel,
    webManagerModel: WebManagerModel
) {
    private val webSettings = webView.settings
    /**
     * Resolved once at construction and used for finishing, dialogs, Custom Tabs and ads.
     */
    private val activity = webView.context.toActivity()
    private val swipeToRefreshLayout = webManagerModel.swipeToRefreshLayout
    private val circularLoader = webManagerModel.circularLoader
    private val horizontalLoader = webManagerModel.horizontalLoader
    private val fab = webManagerModel.fab
    private val callbacks = webManagerModel.callBacks

    // Initialization block
    init {
        // In this order the load is issued in onInit, then the loader is shown, and only then are
        // the settings and WebClients applied.
        onInit()
        showLoader()
        setupWebView()
    }

    // Initialization method
    private fun onInit() {
        webView.setUserAgent(webModel.userAgent)
        webView.loadUrl(webModel.url)
        // Makes a CommonWebInterface callable from page scripts under BRIDGE_NAME.
        webView.addJavascriptInterface(CommonWebInterface(webView = webView), CommonWebInterface.BRIDGE_NAME)
        if (webModel.allowDownloads)
            // The start toast is always shown here; finishing after a download follows the model.
            webView.handleWebViewDownloads(true, webModel.finishAfterDownloading)
        swipeToRefreshLayout.setOnRefreshListener {
            webView.reload()
            // The refresh spinner is cleared right after the reload is requested; the loader for
            // the reload comes from onPageStarted through showLoader.
            swipeToRefreshLayout.isRefreshing = false
        }
        // With no context, all FAB setup below is skipped, including the click listener.
        val context = webView.context ?: return
        webModel.fabText?.let {
            fab.showView()
            fab.text = it
        }
        // With no icon URL any existing icon is cleared, so text alone gives a text-only FAB.
        if (webModel.fabIcon == null)
            fab.icon = null
        webModel.fabIcon?.let { iconUrl ->
            context.loadImage(url = iconUrl) { bitmap ->
                fab.showView()
                fab.icon = BitmapDrawable(context.resources, bitmap)
                // With an icon but no text the FAB shrinks to icon only; with both, animateFAB
                // cycles it using the model's interval and duration.
                if (webModel.fabText == null) {
                    fab.text = null
                    fab.shrink()
                } else
                    fab.animateFAB(webModel.fabAnimationInterval, webModel.fabAnimationDuration)
            }
        }
        fab.setOnClickListener {
            // A click runs the model's fabAction through the shared action handler, with this
            // WebView as the target.
            handleCommonActionsEvents(context, webModel.fabAction, webView)
        }
    }

    // Method to set up the WebView
    private fun setupWebView() {
        setupWebView(webSettings)
        webView.webViewClient = WebClients()
    }

    // Method to configure WebView settings
    private fun setupWebView(settings: WebSettings) {
        settings.javaScriptEnabled = webModel.javaScript
        settings.loadsImagesAutomatically = webModel.loadsImagesAutomatically
        // With cache on, normal HTTP cache rules apply; with it off, every load goes to the
        // network.
        settings.cacheMode = if (webModel.cache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = webModel.domStorageEnabled
        // HTTP content on HTTPS pages is always blocked, whatever the model says.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        if (webModel.zoomable) {
            webSettings.supportZoom()
            webSettings.setDisplayZoomControls(true)
            webSettings.builtInZoomControls = true
            webSettings.setSupportZoom(true)
        }
    }

    // Method to show the error layout
    private fun showErrorLayout(error: String, url: String) {
        when (webModel.errorType) {
            // FINISH closes the activity and NONE hides only the WebView. DIALOG offers Try Again,
            // which reloads the failed URL, or Cancel, which finishes the activity; any other
            // value does nothing.
            WebErrorType.FINISH -> activity.finish()
            WebErrorType.NONE -> webView.hideView()
            WebErrorType.DIALOG -> activity.createDialog(
                DialogModel(
                    cancellable = false,
                    title = "Error",
                    message = error,
                    positiveButtonTitle = "Try Again",
                    positiveButtonAction = CommonActionsModel(),
                    negativeButtonTitle = "Cancel",
                    negativeButtonAction = CommonActionsModel()
                ),
                positiveButtonAction = {
                    webView.loadUrl(url)
                },
                negativeButtonAction = {
                    activity.finish()
                }
            )

            else -> {} // No action
        }
    }

    // Method to hide the loader
    private fun hideLoader() {
        // Only the configured loader is hidden, because showLoader has already reset the others.
        when (webModel.loadingType) {
            WebLoadingType.SWIPE_TO_REFRESH -> swipeToRefreshLayout.isRefreshing = false
            WebLoadingType.CIRCULAR -> circularLoader.hide()
            WebLoadingType.HORIZONTAL -> horizontalLoader.hide()
            else -> {} // No action
        }
    }

    // Method to show the loader
    private fun showLoader() {
        // All three loaders are reset first, so at most one is visible afterwards: the one the
        // loading type selects.
        swipeToRefreshLayout.isRefreshing = false
        circularLoader.hide()
        horizontalLoader.hide()
        when (webModel.loadingType) {
            WebLoadingType.SWIPE_TO_REFRESH -> swipeToRefreshLayout.isRefreshing = true
            WebLoadingType.CIRCULAR -> circularLoader.show()
            WebLoadingType.HORIZONTAL -> horizontalLoader.show()
            else -> {} // No action
        }
    }

    // Inner class for WebViewClient
    inner class WebClients: WebViewClient(){
        // Override method to handle page started event
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "onPageStarted: $url")
            showLoader()
            // The match is exact: a URL listed in externalUrls opens in a Chrome Custom Tab and
            // the WebView load is stopped, but the callback, visibility and ad steps below still
            // run.
            if (webModel.externalUrls.contains(url)) {
                url.openChromeTab(activity = activity)
                webView.stopLoading()
            }
            // A null URL reaches the callbacks as "_".
            callbacks.onPageStarted(webView, url ?: "_", favicon)
            if (webModel.hideWhileLoading) {
                // With hideWhileLoading the WebView turns invisible but keeps its layout space
                // until onPageFinished shows it again.
                webView.invisibleView()
            } else {
                webView.showView()
            }
            // Each page start requests an interstitial ad under "web_view_int", but only when the
            // context resolves to an Activity.
            webView.context.toNullActivity()?.loadAndShowInterstitialAdWithProgressDialog("web_view_int")
        }

        // Override method to handle page finished event
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoader()
            // The configured script is injected after each finished page, including reloads and
            // later navigations.
            view?.loadScript(webModel.script)
            callbacks.onPageFinished(webView, url ?: "_")
            Log.d(TAG, "onPageFinished: $url")
            if (webModel.hideWhileLoading) {
                webView.showView()
            }
        }

        // Override method to handle received error event
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only a failed page shows the error; a failed image or script on it doesn't.
            if (request?.isForMainFrame == true)
                showErrorLayout(error!!.description.toString(), view!!.url!!)
            // The callbacks get every error, whether from the main frame or a subresource.
            callbacks.onReceivedError(view!!, request, error!!)
        }
    }

    companion object {
        private const val TAG = "WebViewManager"
    }
}
