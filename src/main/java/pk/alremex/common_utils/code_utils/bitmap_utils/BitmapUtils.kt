package pk.alremex.common_utils.code_utils.bitmap_utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import java.io.ByteArrayOutputStream
import java.io.OutputStream

fun View.toBitmap(): Bitmap {

    // Width or height is 0 before layout, and createBitmap then throws.
    val bitmap = Bitmap.createBitmap(
        this.width, this.height,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * Saves to the gallery first so the chooser gets a content Uri for EXTRA_STREAM. Nothing is
 * shared when the save fails.
 */
fun Bitmap.shareBitmap(context: Context, title: String = System.currentTimeMillis().toString()) {
    val uri = saveBitmapToGallery(context, title) ?: return

    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND;
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.type = "image/*"
    context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
}

fun Bitmap.saveBitmapToGallery(
    context: Context,
    title: String = System.currentTimeMillis().toString(),
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
): Uri? {
    val os: OutputStream = ByteArrayOutputStream()

    compress(compressFormat, 100, os)

    // The title is the gallery entry's name; it defaults to the current time in milliseconds.
    // A failed gallery insert returns null.
    return Uri.parse(
        MediaStore.Images.Media.insertImage(
            context.contentResolver,
            this,
            title,
            null
        ) ?: return null
    )
}
