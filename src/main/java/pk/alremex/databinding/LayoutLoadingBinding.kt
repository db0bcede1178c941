/*
 * Wraps an inflated layout_loading block: a LinearLayout root with txt_prg_info, a TextView, and
 * progress_horizontal, a Material LinearProgressIndicator, held as typed fields after bind.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import pk.alremex.R

class LayoutLoadingBinding private constructor(
    private val rootView: LinearLayout,
    val txtPrgInfo: TextView,
    val progressHorizontal: LinearProgressIndicator,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutLoadingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutLoadingBinding {
            // Parent is used for layout params only; when attachToParent is true and parent is not
            // null, addView attaches the root.
            val root = inflater.inflate(R.layout.layout_loading, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException for a non-LinearLayout root and NullPointerException if either
         * id is missing.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutLoadingBinding = LayoutLoadingBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.txt_prg_info)!!,
            rootView.findViewById(R.id.progress_horizontal)!!,
        )
    }
}
