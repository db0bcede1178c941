/*
 * Gives typed access to the activity_options views: inflate builds the tree from
 * R.layout.activity_options, and bind looks up the options list and the two ad containers by id.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pk.alremex.R

class ActivityOptionsBinding private constructor(
    private val rootView: LinearLayout,
    val rvOptions: RecyclerView,
    val lnrNativeAd: LinearLayout,
    val lnrBannerAd: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOptionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOptionsBinding {
            // attachToParent is applied after inflation, so the returned view is always the
            // layout's own root.
            val root = inflater.inflate(R.layout.activity_options, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing id fails the !! here, at bind time, rather than later.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityOptionsBinding = ActivityOptionsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.rv_options)!!,
            rootView.findViewById(R.id.lnr_native_ad)!!,
            rootView.findViewById(R.id.lnr_banner_Ad)!!,
        )
    }
}
