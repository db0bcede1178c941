/*
 * Gives typed access to the fragment_main views, a RecyclerView under a FrameLayout root: inflate
 * builds the tree, and bind finds the list by id.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class FragmentMainBinding private constructor(
    private val rootView: FrameLayout,
    val rvOptions: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainBinding {
            // The layout is inflated unattached so the returned root is the FrameLayout, and it
            // joins parent only when attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing rv_options id throws at the !!.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMainBinding = FragmentMainBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.rv_options)!!,
        )
    }
}
