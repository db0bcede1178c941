/*
 * Wraps an inflated item_four layout whose root is itself the MaterialButton, so getRoot and
 * btnMain return the same object and no child lookup is needed; any other root type throws
 * ClassCastException.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import pk.alremex.R

class ItemFourBinding private constructor(
    private val rootView: MaterialButton,
    val btnMain: MaterialButton,
) : ViewBinding {
    override fun getRoot(): MaterialButton = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFourBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFourBinding {
            // Parent is passed only for layout params; the root is added to it just when
            // attachToParent is true, and nothing is attached when parent is null.
            val root = inflater.inflate(R.layout.item_four, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemFourBinding = ItemFourBinding(
            rootView as MaterialButton,
            rootView,
        )
    }
}
