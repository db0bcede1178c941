/*
 * Gives typed access to the activity_main views: inflate builds the tree and hands its root to
 * bind, which finds each child by id once and wraps the included loading layout in its own
 * LayoutLoadingBinding.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import pk.alremex.R

class ActivityMainBinding private constructor(
    private val rootView: LinearLayout,
    val frameLoading: FrameLayout,
    val layoutLoading: LayoutLoadingBinding,
    val lnrNativeAd: LinearLayout,
    val lnrBannerAd: LinearLayout,
    val bottomNavigation: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            // The layout is inflated unattached so its root, not parent, comes back, and it is
            // added to parent by hand when asked.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup ends in !!, so a missing id or a non-LinearLayout root throws instead of
         * yielding null.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding = ActivityMainBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.frame_loading)!!,
            LayoutLoadingBinding.bind(rootView.findViewById(R.id.layout_loading)!!),
            rootView.findViewById(R.id.lnr_native_ad)!!,
            rootView.findViewById(R.id.lnr_banner_Ad)!!,
            rootView.findViewById(R.id.bottom_navigation)!!,
        )
    }
}
