/*
 * Gives typed access to the activity_sim_packages views, a TabLayout and a ViewPager2 under a
 * LinearLayout root: inflate builds the tree, and bind resolves both by id.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import pk.alremex.R

class ActivitySimPackagesBinding private constructor(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val pageMain: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySimPackagesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySimPackagesBinding {
            // parent only supplies layout params here, and the root is added to it separately when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.activity_sim_packages, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root cast and both lookups throw if the layout changes shape.
         */
        @JvmStatic
        fun bind(rootView: View): ActivitySimPackagesBinding = ActivitySimPackagesBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tab_layout)!!,
            rootView.findViewById(R.id.page_main)!!,
        )
    }
}
