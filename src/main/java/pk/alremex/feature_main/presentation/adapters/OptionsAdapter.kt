/*
 * Shows a list of OptionsModel rows in a RecyclerView, giving each row one of seven layouts chosen
 * by the item's layoutType. getItemViewType passes the enum's int value to RecyclerView,
 * onCreateViewHolder turns that value back into the enum to inflate the matching binding, and
 * onBindViewHolder casts the holder by the same item's layoutType. updateList diffs the old rows
 * against the new ones, swaps in the new rows and only then dispatches the changes. Clickable rows
 * send OptionsEvent.OnClick to the shared viewModel, passing the context cast to Activity.
 */
package pk.alremex.feature_main.presentation.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pk.alremex.common_utils.glide_utils.loadImage
import pk.alremex.common_utils.ui_utils.setupView
import pk.alremex.common_utils.views_utils.text_view_utils.setTextElseHide
import pk.alremex.common_utils.views_utils.view_pager_utils.setSliderAdapter
import pk.alremex.common_utils.views_utils.view_pager_utils.setupSlider
import pk.alremex.databinding.ItemFiveBinding
import pk.alremex.databinding.ItemFourBinding
import pk.alremex.databinding.ItemOneBinding
import pk.alremex.databinding.ItemSliderBinding
import pk.alremex.databinding.ItemTextviewBinding
import pk.alremex.databinding.ItemThreeBinding
import pk.alremex.databinding.ItemTwoBinding
import pk.alremex.feature_main.domain.enums.OptionsItemLayoutType
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.presentation.events.OptionsEvent
import pk.alremex.feature_main.presentation.viewmodels.OptionsViewModel

/**
 * The context inflates every row and is cast to Activity when a row is tapped, so it must be an
 * Activity; any other Context throws ClassCastException at click time, not at construction.
 */
class OptionsAdapter(
    private val context: Context,
    private val viewModel: OptionsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced as a whole by updateList, and the setter is private, so count, view
     * type and binding all read the same current rows.
     */
    var list: MutableList<OptionsModel> = arrayListOf()
        private set

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the value that getItemViewType returned, so fromValue maps it back to the
        // enum; for example, an ITEM_TWO item yields ITEM_TWO.value, which comes back here as
        // ITEM_TWO and inflates ItemTwoBinding. The when has no else branch, so a new enum
        // constant must get a branch here.
        val layoutType = OptionsItemLayoutType.fromValue(viewType)
        return when (layoutType) {
            OptionsItemLayoutType.TEXT_VIEW -> {
                // attachToParent is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = ItemTextviewBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemTextViewHolder(binding)
            }
            OptionsItemLayoutType.SLIDER -> {
                val binding = ItemSliderBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemSliderViewHolder(binding)
            }
            OptionsItemLayoutType.ITEM_ONE -> {
                val binding = ItemOneBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemOneViewHolder(binding)
            }
            OptionsItemLayoutType.ITEM_TWO -> {
                val binding = ItemTwoBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemTwoViewHolder(binding)
            }
            OptionsItemLayoutType.ITEM_THREE -> {
                val binding = ItemThreeBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemThreeViewHolder(binding)
            }
            OptionsItemLayoutType.ITEM_FOUR -> {
                val binding = ItemFourBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemFourViewHolder(binding)
            }
            OptionsItemLayoutType.ITEM_FIVE -> {
                val binding = ItemFiveBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                ItemFiveViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder was created for getItemViewType at this same position, which reads this
        // item's layoutType, so each cast matches as long as the list is not changed between the
        // two calls.
        val item = list[position]
        when (item.layoutType) {
            OptionsItemLayoutType.SLIDER -> (holder as ItemSliderViewHolder).bind(item)
            OptionsItemLayoutType.TEXT_VIEW -> (holder as ItemTextViewHolder).bind(item)
            OptionsItemLayoutType.ITEM_ONE -> (holder as ItemOneViewHolder).bind(item)
            OptionsItemLayoutType.ITEM_TWO -> (holder as ItemTwoViewHolder).bind(item)
            OptionsItemLayoutType.ITEM_THREE -> (holder as ItemThreeViewHolder).bind(item)
            OptionsItemLayoutType.ITEM_FOUR -> (holder as ItemFourViewHolder).bind(item)
            OptionsItemLayoutType.ITEM_FIVE -> (holder as ItemFiveViewHolder).bind(item)
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = list[position].layoutType.value

    fun updateList(newList: List<OptionsModel>) {
        // The callback is built while list still holds the old rows, because calculateDiff
        // compares old against new on the calling thread.
        val diffCallback = OptionsAdapterItemDiffCallBack(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The list must already hold the new rows before dispatchUpdatesTo, because the notify
        // calls it makes lead RecyclerView to call getItemCount and onBindViewHolder against this
        // field. toMutableList copies the rows, so later changes to the caller's newList do not
        // reach the adapter.
        list = newList.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ItemSliderViewHolder(private val binding: ItemSliderBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            // When sliderItems is null, the row is emptied, so a recycled holder shows none of
            // the pages or dots it last showed.
            model.sliderItems?.let { list ->
                binding.pagerSlider.setupView(model.viewSettings)
                binding.pagerSlider.setSliderAdapter(list)
                // The page count passed here is the size of the same list given to
                // setSliderAdapter, so the dots and the pages come from one source.
                binding.pagerSlider.setupSlider(
                    model.sliderSettings,
                    binding.lnrDotsHolder,
                    list.size
                )
            } ?: binding.run {
                // viewSettings is applied in both branches, so an empty slider row still gets the
                // item's view settings.
                pagerSlider.setupView(model.viewSettings)
                pagerSlider.adapter = null
                lnrDotsHolder.removeAllViews()
            }
        }
    }

    inner class ItemTextViewHolder(private val binding: ItemTextviewBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            // The text view only sets its text and settings; it has no click listener, so the row
            // is display only.
            binding.txtMain.text = model.txtTitle
            binding.txtMain.setupView(model.viewSettings)
        }
    }

    inner class ItemOneViewHolder(private val binding: ItemOneBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            binding.txtTitle.text = model.txtTitle
            binding.txtTitle.setupView(model.viewSettings)

            binding.crdMain.setupView(model.viewSettings)

            // A local resource takes precedence: if imageRes and image are both set, the resource
            // is shown and loadImage is not called.
            if (model.imageRes != null) {
                binding.imageView.setImageResource(model.imageRes)
            } else {
                binding.imageView.loadImage(model.image)
            }

            // ItemTwo passes an extra true to this call; apart from that and their binding
            // classes, the ItemOne, ItemTwo and ItemThree bind methods do the same work.
            binding.txtBadge.setTextElseHide(model.badgeText)

            // The lambda captures the model of this bind, and both listeners are set again on
            // every bind, so a recycled holder always reports the item it currently shows.
            val onClick: () -> Unit = {
                viewModel.onEvent(
                    OptionsEvent.OnClick(
                        model,
                        context as Activity
                    )
                )
            }

            // A tap on the title is handled by the title's own listener rather than the card's, so
            // either path sends exactly one event.
            binding.txtTitle.setOnClickListener {
                onClick()
            }
            binding.crdMain.setOnClickListener {
                onClick()
            }
        }
    }

    inner class ItemTwoViewHolder(private val binding: ItemTwoBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            binding.txtTitle.text = model.txtTitle
            binding.txtTitle.setupView(model.viewSettings)

            binding.crdMain.setupView(model.viewSettings)

            // As in ItemOne, imageRes takes precedence over the image loaded through loadImage.
            if (model.imageRes != null) {
                binding.imageView.setImageResource(model.imageRes)
            } else {
                binding.imageView.loadImage(model.image)
            }

            binding.txtBadge.setTextElseHide(model.badgeText, true)

            val onClick: () -> Unit = {
                viewModel.onEvent(
                    OptionsEvent.OnClick(
                        model,
                        context as Activity
                    )
                )
            }

            binding.txtTitle.setOnClickListener {
                onClick()
            }
            binding.crdMain.setOnClickListener {
                onClick()
            }
        }
    }

    inner class ItemThreeViewHolder(private val binding: ItemThreeBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            binding.txtTitle.text = model.txtTitle
            binding.txtTitle.setupView(model.viewSettings)

            binding.crdMain.setupView(model.viewSettings)

            // As in ItemOne, imageRes takes precedence over the image loaded through loadImage.
            if (model.imageRes != null) {
                binding.imageView.setImageResource(model.imageRes)
            } else {
                binding.imageView.loadImage(model.image)
            }

            binding.txtBadge.setTextElseHide(model.badgeText)

            val onClick: () -> Unit = {
                viewModel.onEvent(
                    OptionsEvent.OnClick(
                        model,
                        context as Activity
                    )
                )
            }

            binding.txtTitle.setOnClickListener {
                onClick()
            }
            binding.crdMain.setOnClickListener {
                onClick()
            }
        }
    }

    inner class ItemFourViewHolder(private val binding: ItemFourBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OptionsModel) {
            // This row has only a button, with no image, badge or card, and the button carries
            // both the title and the view settings.
            binding.btnMain.text = model.txtTitle
            binding.btnMain.setupView(model.viewSettings)

            val onClick: () -> Unit = {
                viewModel.onEvent(
                    OptionsEvent.OnClick(
                        model,
                        context as Activity
                    )
                )
            }

            binding.btnMain.setOnClickListener {
                onClick()
            }
        }
    }

    inner class ItemFiveViewHolder(private val binding: ItemFiveBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * This row does not apply viewSettings. It shows txtInfo as a second line and makes the
         * whole root view clickable, not a title or card.
         */
        fun bind(model: OptionsModel) {
            binding.tvTitle.text = model.txtTitle
            binding.tvDesc.text = model.txtInfo

            binding.root.setOnClickListener {
                viewModel.onEvent(
                    OptionsEvent.OnClick(
                        model,
                        context as Activity
                    )
                )
            }
        }
    }
}
