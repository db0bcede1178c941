/*
 * Wraps an inflated item_three card with the same shape as the item_one and item_two bindings: the
 * MaterialCardView root, repeated as crdMain, with imageView, txt_title and txt_badge under it.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import pk.alremex.R

class ItemThreeBinding private constructor(
    private val rootView: MaterialCardView,
    val crdMain: MaterialCardView,
    val imageView: ImageView,
    val txtTitle: TextView,
    val txtBadge: TextView,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemThreeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemThreeBinding {
            // The inflater uses parent only for layout params; addView attaches the card when
            // attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.item_three, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Looks up the three children by id; any missing one throws NullPointerException, and a
         * non-card root throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemThreeBinding = ItemThreeBinding(
            rootView as MaterialCardView,
            rootView,
            rootView.findViewById(R.id.imageView)!!,
            rootView.findViewById(R.id.txt_title)!!,
            rootView.findViewById(R.id.txt_badge)!!,
        )
    }
}
