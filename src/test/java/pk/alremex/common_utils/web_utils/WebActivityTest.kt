/*
 * Drives WebActivity through Robolectric's WebView shadow. start launches the activity with a
 * WebModel in the intent. The tests call the WebViewClient, DownloadListener and JavaScript bridge
 * callbacks directly instead of loading real pages. The cases cover the loader during a load,
 * error handling by errorType, the default WebSettings, the download destination, and bridge calls
 * made off the main thread.
 */
package pk.alremex.common_utils.web_utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pk.alremex.R
import pk.alremex.common_utils.web_utils.enums.WebErrorType
import pk.alremex.common_utils.web_utils.enums.WebLoadingType
import pk.alremex.common_utils.web_utils.interfaces.CommonWebInterface
import pk.alremex.common_utils.web_utils.models.WebModel
import pk.alremex.settle
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val url = "http://localhost/page"

    /**
     * setup() takes the activity through create, start and resume, so the model's url is already
     * loaded when a test reads the view.
     */
    private fun start(model: WebModel): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra(WebActivity.INTENT_WEB_MODEL, model)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private fun WebActivity.webView() = findViewById<WebView>(R.id.webView)

    @Test
    fun modelUrlLoadsWithItsLoaderHiddenWhenPageFinishes() {
        // HORIZONTAL picks the horizontal progress bar, and the circular one must not be visible.
        val activity = start(WebModel(url = url, loadingType = WebLoadingType.HORIZONTAL))
        val webView = activity.webView()
        val loader = activity.findViewById<View>(R.id.progress_horizontal)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, loader.visibility)
        assertFalse(activity.findViewById<View>(R.id.progress_circular).isShown)
        // Calling onPageFinished directly ends the load, and after settle the horizontal loader is
        // no longer visible.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        settle(1)
        assertFalse(loader.visibility == View.VISIBLE)
    }

    /**
     * A host-lookup failure with its network description, passed to onReceivedError.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    /** A request for url; isForMainFrame answers mainFrame. */
    private fun request(mainFrame: Boolean) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
        if (method.name == "getUrl") Uri.parse(url) else mainFrame
    } as WebResourceRequest

    @Test
    fun pageErrorOfDialogTypeShowsErrorDialogWhoseTryAgainReloadsAndCancelFinishes() {
        val activity = start(WebModel(url = url, errorType = WebErrorType.DIALOG))
        val webView = activity.webView()
        val request = request(mainFrame = true)
        fun failAndClick(button: Int) {
            // A main-frame error with errorType DIALOG must show an AlertDialog titled Error.
            shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Error", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            webView.loadUrl("about:blank") // the view moves on before the tap
            dialog.getButton(button).performClick()
            settle(1)
        }
        failAndClick(AlertDialog.BUTTON_POSITIVE)
        // Try again loads the failed url again, not the about:blank the view had moved to.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertFalse(activity.isFinishing)
        failAndClick(AlertDialog.BUTTON_NEGATIVE)
        // Cancel finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bridgeCommonActionShowsToastAndPrefWritesReadBack() {
        val webView = start(WebModel(url = url)).webView()
        val bridge = shadowOf(webView).getJavascriptInterface(CommonWebInterface.BRIDGE_NAME) as CommonWebInterface
        // The bridge takes an action model as JSON, and TOAST shows its data1 text.
        bridge.commonAction("""{"action":"TOAST","data1":"From the page"}""")
        assertEquals("From the page", ShadowToast.getTextOfLatestToast())
        // Each value is read back with a default that differs from the stored one, so a matching
        // read proves the write landed.
        bridge.putPrefBool("web_bool", true)
        bridge.putPrefInt("web_int", 7)
        bridge.putPrefString("web_string", "seven")
        assertTrue(bridge.getPrefBool("web_bool", false))
        assertEquals(7, bridge.getPrefInt("web_int", 0))
        assertEquals("seven", bridge.getPrefString("web_string", ""))
    }

    @Test
    fun defaultSettingsRevalidateCacheAndBlockMixedContentAndAFailedImageLeavesThePage() {
        val activity = start(WebModel(url = url, errorType = WebErrorType.FINISH))
        val webView = activity.webView()
        assertEquals(WebSettings.LOAD_DEFAULT, webView.settings.cacheMode)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        // An error on a request that is not for the main frame, such as an image, must not trigger
        // the FINISH error type.
        shadowOf(webView).webViewClient.onReceivedError(webView, request(mainFrame = false), error)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun downloadWithEncodedSeparatorsInItsNameStaysInTheDownloadFolder() {
        val webView = start(WebModel(url = url)).webView()
        // The file name carries percent-encoded slashes and parent-directory steps.
        shadowOf(webView).downloadListener.onDownloadStart(
            "http://localhost/files/..%2F..%2Fevil.apk", "agent", null, "application/octet-stream", 1L
        )
        val manager = webView.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The destination is the file uri that the activity set on the request recorded under id
        // 0.
        val destination = shadowOf(shadowOf(manager).getRequest(0L)).destination
        // The path ends in the Download folder with only the last name segment, so the encoded
        // parent steps did not move it elsewhere.
        assertTrue(destination.path, destination.path!!.endsWith("/Download/evil.apk"))
    }

    @Test
    fun bridgeCallsFromThePageThreadReachTheViewOnTheMainThreadAndSkipBadJson() {
        val webView = start(WebModel(url = url)).webView()
        val bridge = shadowOf(webView).getJavascriptInterface(CommonWebInterface.BRIDGE_NAME) as CommonWebInterface
        // A WebView calls bridge methods on its own background thread, and a plain thread
        // reproduces that here.
        Thread {
            // Malformed JSON must be skipped without throwing, or the thread would end before
            // clearHistory runs.
            bridge.commonAction("{not json")
            bridge.clearHistory()
        }.apply { start(); join() }
        // History is untouched before settle and cleared after it, so the call was posted to the
        // main thread rather than run on the caller's thread.
        assertFalse(shadowOf(webView).wasClearHistoryCalled())
        settle(1)
        assertTrue(shadowOf(webView).wasClearHistoryCalled())
    }
}
