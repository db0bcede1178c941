package pk.alremex.feature_main.presentation.adapters

import androidx.recyclerview.widget.DiffUtil
import pk.alremex.feature_main.domain.models.OptionsModel

/**
 * Rows are the same item when their ids match, and unchanged when the models are equal.
 */
class OptionsAdapterItemDiffCallBack(
    private val oldList: List<OptionsModel>,
    private val newList: List<OptionsModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].id == newList[newPosition].id
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}
