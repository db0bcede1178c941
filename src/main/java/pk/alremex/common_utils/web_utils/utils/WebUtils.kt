/*
 * Three WebView extensions. The first installs a download listener that turns each download the
 * page starts into a DownloadManager job saved in the public Downloads folder, optionally showing
 * a toast and finishing the Activity. The other two run a JavaScript snippet or set the user
 * agent, and do nothing when given null.
 */
package pk.alremex.common_utils.web_utils.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast
import java.io.File
import java.net.URLDecoder

fun WebView.handleWebViewDownloads(showToast: Boolean = true, finishAfterDownloading: Boolean = false) {
    val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val myDownloadListener = DownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, _: Long ->
        // File name from the last URL path segment, else built from content disposition and mime
        // subtype. Only the decoded segment's own name is kept, so it stays in the download folder.
        val name: String = try {
            val split = url!!.substringBefore('?').split("/")
            File(URLDecoder.decode(split[split.size - 1], "UTF-8")).name
        } catch (e: Exception) {
            // Reached if any step above throws, such as on a null url. The extension is the mime
            // subtype, so "application/pdf" gives ".pdf".
            contentDisposition + "." + mimeType!!.split("/").last()
        }

        val directory = Environment.DIRECTORY_DOWNLOADS
        val path = File(directory)
        if (!path.exists())
            path.mkdirs()

        val request = DownloadManager.Request(Uri.parse(url))
        request.setMimeType(mimeType)
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading file...")
        request.setTitle(name)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(directory, name)
        downloadManager.enqueue(request)
        if (showToast)
            Toast.makeText(context, "Downloading Started...", Toast.LENGTH_SHORT).show()
        // The cast needs the WebView's context to be an Activity and throws otherwise.
        if (finishAfterDownloading)
            (context as Activity).finish()
    }
    setDownloadListener(myDownloadListener)
}

fun WebView.loadScript(script: String?){
    if (script == null) return
    // An empty script is skipped. Otherwise it runs in the current page through a javascript: URL,
    // with a trailing semicolon added.
    if (script.isEmpty().not()) loadUrl("javascript:${script};")
}

fun WebView.setUserAgent(userAgent: String?){
    if (userAgent == null) return
    settings.userAgentString = userAgent
}
