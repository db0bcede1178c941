/*
 * Wraps an inflated item_sim_package card, keeping the offer's name and price, the on-net and
 * off-net minutes, SMS and MB text views, and the subscribe button as typed fields. The root card
 * has no field of its own beyond getRoot.
 */
package pk.alremex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import pk.alremex.R

class ItemSimPackageBinding private constructor(
    private val rootView: MaterialCardView,
    val tvOfferName: TextView,
    val tvOfferPrice: TextView,
    val tvOnNetMnts: TextView,
    val tvOffNetMnts: TextView,
    val tvSms: TextView,
    val tvMbs: TextView,
    val btnSubscribe: Button,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSimPackageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSimPackageBinding {
            // Parent only shapes the layout params here; attaching, if asked for, is done by
            // addView, so the same bind path serves both cases.
            val root = inflater.inflate(R.layout.item_sim_package, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each of the seven ids must exist under the card, or the !! throws NullPointerException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemSimPackageBinding = ItemSimPackageBinding(
            rootView as MaterialCardView,
            rootView.findViewById(R.id.tv_offer_name)!!,
            rootView.findViewById(R.id.tv_offer_price)!!,
            rootView.findViewById(R.id.tv_on_net_mnts)!!,
            rootView.findViewById(R.id.tv_off_net_mnts)!!,
            rootView.findViewById(R.id.tv_sms)!!,
            rootView.findViewById(R.id.tv_mbs)!!,
            rootView.findViewById(R.id.btn_subscribe)!!,
        )
    }
}
