/*
 * Wraps an inflated item_pager_slider page whose root is the ImageView itself, so getRoot and
 * imgSlider are one object.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class ItemPagerSliderBinding private constructor(
    private val rootView: ImageView,
    val imgSlider: ImageView,
) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPagerSliderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPagerSliderBinding {
            // Inflates with parent for layout params only; the addView below attaches when
            // requested, and a null parent skips attaching even then.
            val root = inflater.inflate(R.layout.item_pager_slider, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the layout's root is not an ImageView.
         */
        @JvmStatic
        fun bind(rootView: View): ItemPagerSliderBinding = ItemPagerSliderBinding(
            rootView as ImageView,
            rootView,
        )
    }
}
