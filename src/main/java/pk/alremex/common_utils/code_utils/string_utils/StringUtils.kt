/*
 * Android string helpers that copy text to the clipboard, read the text behind a content Uri
 * through the content resolver, and encode or decode strings as Base64 with the default flags.
 */
package pk.alremex.common_utils.code_utils.string_utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.Base64

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The clip label is always the fixed text "label", and setting it replaces the previous primary
 * clip.
 */
inline fun String.copyToClipboard(context: Context) =
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("label", this))

inline fun Uri?.toStringContent(context: Context): String? {
    // A null Uri yields null, and any exception while opening or reading is printed and also
    // yields null.
    if (this == null) return null

    try {
        val inputStream = context.contentResolver.openInputStream(this)
        val br = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()

        // use closes the reader and its stream, also when a read fails.
        br.use {
            var line = br.readLine()
            while (line != null) {
                // readLine strips line endings, so each line gets a '\n' appended, the last one
                // too; for example "a\r\nb" becomes "a\nb\n".
                sb.append(line).append('\n')
                line = br.readLine()
            }
        }

        return sb.toString()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    return null
}

/**
 * With Base64.DEFAULT the output ends with a line break, so "hi" encodes to "aGk=\n".
 */
inline fun String.encodeBase64() = Base64.encode(this.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)

/**
 * Decoding skips line breaks, so the output of encodeBase64 decodes back; input that is not valid
 * Base64 throws IllegalArgumentException.
 */
inline fun String.decodeBase64() = Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8)
