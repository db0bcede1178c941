/*
 * Gives typed access to the dialog_bottom_sheet views: inflate builds the tree, and bind finds the
 * image, the title and message texts and the three buttons by id, keeping the root for getRoot.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import pk.alremex.R

class DialogBottomSheetBinding private constructor(
    private val rootView: LinearLayout,
    val imgMain: ImageView,
    val txtTitle: TextView,
    val txtMessage: TextView,
    val btnMain: MaterialButton,
    val btnSecondary: MaterialButton,
    val btnText: MaterialButton,
) : ViewBinding {
    /**
     * getRoot returns the LinearLayout root that bind was given.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBottomSheetBinding {
            // The root is attached by hand after inflating, so bind always receives the layout's
            // own root view.
            val root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each !! turns a missing id into an exception during bind, and the cast demands a
         * LinearLayout root.
         */
        @JvmStatic
        fun bind(rootView: View): DialogBottomSheetBinding = DialogBottomSheetBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.img_main)!!,
            rootView.findViewById(R.id.txt_title)!!,
            rootView.findViewById(R.id.txt_message)!!,
            rootView.findViewById(R.id.btn_main)!!,
            rootView.findViewById(R.id.btn_secondary)!!,
            rootView.findViewById(R.id.btn_text)!!,
        )
    }
}
