/*
 * Wraps Glide's request-into-target flow: the generic loadImage loads a model as the requested
 * class into a CustomTarget and hands the result or a failure to callbacks, while the other
 * overloads fix the class to Bitmap or Drawable.
 */
package pk.alremex.common_utils.glide_utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads model (a URL, resource id, ...) as resourceClass. onLoaded gets the resource, onFailure
 * runs when Glide can't load it; both run on the main thread.
 */
fun <T : Any> loadImage(
    context: Context,
    model: Any?,
    resourceClass: Class<T>,
    onFailure: (Exception?) -> Unit = {},
    onLoaded: (T) -> Unit
) {
    Glide.with(context).`as`(resourceClass).load(model).into(object : CustomTarget<T>() {
        override fun onResourceReady(resource: T, transition: Transition<in T>?) = onLoaded(resource)
        // onFailure always gets null here, so Glide's load exception is not passed on.
        override fun onLoadFailed(errorDrawable: Drawable?) = onFailure(null)
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

fun loadImage(context: Context, url: String?, onFailure: (Exception?) -> Unit, onLoaded: (Bitmap) -> Unit) =
    loadImage(context, url, Bitmap::class.java, onFailure, onLoaded)

fun Context.loadImage(url: String?, onLoaded: (Bitmap) -> Unit) =
    loadImage(this, url, Bitmap::class.java, onLoaded = onLoaded)

/**
 * The ImageView variant only sets the loaded Drawable, and failures are ignored.
 */
fun ImageView.loadImage(url: String?) =
    loadImage(context, url, Drawable::class.java) { setImageDrawable(it) }
