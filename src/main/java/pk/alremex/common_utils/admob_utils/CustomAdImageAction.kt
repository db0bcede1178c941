/*
 * Deferred step that clears the custom ad layout and puts the image view in it. The image is
 * detached from any previous parent first so that addView does not throw.
 */
package pk.alremex.common_utils.admob_utils

import android.view.ViewGroup
import android.widget.ImageView
import pk.alremex.common_utils.code_utils.views_utils.toViewGroup

internal class CustomAdImageAction(private val customLayout: ViewGroup, private val imageView: ImageView) : () -> Unit {
    override fun invoke() {
        customLayout.removeAllViews()
        if (imageView.parent != null) {
            imageView.parent.toViewGroup().removeView(imageView)
        }
        customLayout.addView(imageView)
    }
}
