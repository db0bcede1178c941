/*
 * Wraps an inflated item_five row: a LinearLayout root holding tv_title and tv_desc as typed
 * fields. Both inflate paths end in bind, so the views are found once and then read straight from
 * the fields.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class ItemFiveBinding private constructor(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val tvDesc: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFiveBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFiveBinding {
            // Passing parent without attaching lets the inflater build the root's layout params
            // from parent; addView then attaches the root only when asked.
            val root = inflater.inflate(R.layout.item_five, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails with ClassCastException if the root is not a LinearLayout, or NullPointerException
         * if either id is absent.
         */
        @JvmStatic
        fun bind(rootView: View): ItemFiveBinding = ItemFiveBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tv_title)!!,
            rootView.findViewById(R.id.tv_desc)!!,
        )
    }
}
