/*
 * Gives typed access to the activity_web views: inflate builds the tree from
 * R.layout.activity_web, and bind finds the web view, its swipe-to-refresh container, both
 * progress indicators, the extended action button and the banner ad container by id.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import pk.alremex.R

class ActivityWebBinding private constructor(
    private val rootView: LinearLayout,
    val progressHorizontal: LinearProgressIndicator,
    val swiperefresh: SwipeRefreshLayout,
    val webView: WebView,
    val progressCircular: CircularProgressIndicator,
    val extendedFab: ExtendedFloatingActionButton,
    val lnrBannerAd: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebBinding {
            // Inflating unattached keeps the returned view the layout root; with a null parent no
            // layout params are generated and nothing is added.
            val root = inflater.inflate(R.layout.activity_web, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * All six child lookups use !!, so bind fails at once if any id is absent from the layout,
         * and the cast requires a LinearLayout root.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityWebBinding = ActivityWebBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.progress_horizontal)!!,
            rootView.findViewById(R.id.swiperefresh)!!,
            rootView.findViewById(R.id.webView)!!,
            rootView.findViewById(R.id.progress_circular)!!,
            rootView.findViewById(R.id.extended_fab)!!,
            rootView.findViewById(R.id.lnr_banner_Ad)!!,
        )
    }
}
