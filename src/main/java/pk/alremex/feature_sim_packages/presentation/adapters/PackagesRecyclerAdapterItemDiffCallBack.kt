package pk.alremex.feature_sim_packages.presentation.adapters

import androidx.recyclerview.widget.DiffUtil
import pk.alremex.feature_sim_packages.domain.models.SimPackage

/**
 * Rows are the same package when their ids match, and unchanged when the packages are equal.
 */
class PackagesRecyclerAdapterItemDiffCallBack(
    private val oldList: List<SimPackage>,
    private val newList: List<SimPackage>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].id == newList[newPosition].id
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}
