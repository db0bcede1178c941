/*
 * Wraps an inflated item_textview layout whose root is the TextView, so getRoot and txtMain are
 * the same view.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class ItemTextviewBinding private constructor(
    private val rootView: TextView,
    val txtMain: TextView,
) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemTextviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTextviewBinding {
            // Parent supplies layout params only; attaching happens in addView, and only when
            // parent is not null.
            val root = inflater.inflate(R.layout.item_textview, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException if the root is not a TextView.
         */
        @JvmStatic
        fun bind(rootView: View): ItemTextviewBinding = ItemTextviewBinding(
            rootView as TextView,
            rootView,
        )
    }
}
