package pk.alremex.common_utils.file_utils

import android.content.Context
import java.io.File

/**
 * copyTo throws if the target exists, so the source is deleted only after a successful copy.
 */
fun File.moveTo(file: File) {
    if (!this.exists()) return
    this.copyTo(file)
    this.delete()
}

/**
 * For example "a/b:c" becomes "a_b_c".
 */
fun String.toFileName() =
    this.replace("/", "_").replace(":", "_")

fun Context.readRawFile(resourceId: Int): String{
    // Read through a UTF-8 reader, so multi-byte characters are decoded, not taken byte by byte.
    val inputStream = resources.openRawResource(resourceId).reader()
    val builder = StringBuilder()
    try {
        var i: Int
        while (inputStream.read().also { i = it } != -1) {
            builder.append(i.toChar())
        }
        inputStream.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return builder.toString()
}
