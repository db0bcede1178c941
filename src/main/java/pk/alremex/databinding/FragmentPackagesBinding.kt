/*
 * Gives typed access to the fragment_packages views, one RecyclerView under a FrameLayout root:
 * inflate builds the tree, and bind resolves the list by id.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class FragmentPackagesBinding private constructor(
    private val rootView: FrameLayout,
    val rvPkgs: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPackagesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPackagesBinding {
            // parent is passed only for layout params, and adding the root to it is done
            // separately when attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_packages, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind throws if the root isn't a FrameLayout or rv_pkgs is absent.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPackagesBinding = FragmentPackagesBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.rv_pkgs)!!,
        )
    }
}
