/*
 * Wraps an inflated item_slider block: a LinearLayout root holding the ViewPager2 pager_slider and
 * a second LinearLayout, lnr_dots_holder, both kept as typed fields once bind runs.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import pk.alremex.R

class ItemSliderBinding private constructor(
    private val rootView: LinearLayout,
    val pagerSlider: ViewPager2,
    val lnrDotsHolder: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSliderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSliderBinding {
            // Inflated with parent for layout params and not attached; addView does that when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.item_slider, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root other than LinearLayout throws ClassCastException, and either missing id throws
         * NullPointerException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemSliderBinding = ItemSliderBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.pager_slider)!!,
            rootView.findViewById(R.id.lnr_dots_holder)!!,
        )
    }
}
