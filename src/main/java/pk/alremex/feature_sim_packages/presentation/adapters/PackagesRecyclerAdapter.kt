/*
 * Lists SIM packages in a RecyclerView with one row per package, and opens a dialog with HTML
 * subscription instructions when a row's subscribe button is tapped. The list changes only through
 * updateList, which diffs the old and new lists so only changed rows are redrawn. Each ViewHolder
 * binds one package and builds its dialog message on demand.
 */
package pk.alremex.feature_sim_packages.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pk.alremex.common_utils.dialog_utils.DialogModel
import pk.alremex.common_utils.dialog_utils.createDialog
import pk.alremex.databinding.ItemSimPackageBinding
import pk.alremex.feature_sim_packages.domain.models.SimPackage
import kotlin.text.trimIndent

class PackagesRecyclerAdapter(var context : Context) : RecyclerView.Adapter<PackagesRecyclerAdapter.ViewHolder>() {

    /**
     * updateList replaces this list rather than changing it in place; it starts empty, so
     * getItemCount is zero before the first update.
     */
    private var list = mutableListOf<SimPackage>()


    inner class ViewHolder(private val binding : ItemSimPackageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: SimPackage, context: Context){
            binding.run {
                // The data source stores missing values as the literal string "null"
                tvOfferName.text = if(model.packageName != "null") model.packageName else "--"
                tvOfferPrice.text = model.price
                // Missing counts fall back to "0", unlike the name's "--"; only the exact string
                // "null" is replaced.
                tvOnNetMnts.text = if(model.onNetMinutes != "null") model.onNetMinutes else "0"
                tvOffNetMnts.text = if(model.offNetMinutes != "null") model.offNetMinutes else "0"
                tvSms.text = if(model.sms != "null") model.sms else "0"
                tvMbs.text = if(model.internetMbs != "null") model.internetMbs else "0"

                btnSubscribe.setOnClickListener {
                    // The listener captures the model from this bind, so a recycled row's button
                    // always opens the dialog for the package it currently shows.
                    context.createDialog(DialogModel(cancellable = true, title = "How To Subscribe", message = makeHtml(model), positiveButtonTitle = "Okay"))
                }


            }
        }

        // Builds the dialog message from description, steps and terms under HTML headings;
        // trimIndent removes the template's common leading indentation.
        private fun makeHtml(model: SimPackage): String {
            return """
                <h2>Description</h2>
                ${model.description}
                <br>
                <br>
                <h2>Steps</h2>
                 ${model.steps}
                 
                 <h2>Terms & Conditions</h2>
                 ${model.terms}
                
            """.trimIndent()

        }
    }


    fun updateList(newList : List<SimPackage>){

        // The diff must be computed against the old list before it is replaced; otherwise both
        // sides would be the new list and no updates would be dispatched.
        val diffCallback = PackagesRecyclerAdapterItemDiffCallBack(oldList = list, newList = newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The list is copied, so later changes to the caller's list cannot alter rows without a
        // dispatched update.
        list = newList.toMutableList()
        diffResult.dispatchUpdatesTo(this)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemSimPackageBinding.inflate(LayoutInflater.from(context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position],context)
    }


}
