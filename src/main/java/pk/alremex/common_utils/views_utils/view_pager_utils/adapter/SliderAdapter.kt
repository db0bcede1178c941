package pk.alremex.common_utils.views_utils.view_pager_utils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pk.alremex.common_utils.glide_utils.loadImage
import pk.alremex.common_utils.ui_utils.makeClickable
import pk.alremex.common_utils.views_utils.view_pager_utils.models.SliderModel
import pk.alremex.databinding.ItemPagerSliderBinding

/**
 * Each page shows one SliderModel image. A page becomes clickable only when its model has non-null
 * data.
 */
class SliderAdapter(
    private var list: List<SliderModel>,
    var context: Context,
) :
    RecyclerView.Adapter<SliderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemPagerSliderBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position is always below list.size, the count reported by getItemCount.
        holder.bind(list[position], context)
    }

    inner class ViewHolder(private val binding: ItemPagerSliderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SliderModel, context: Context) {
            binding.imgSlider.loadImage(model.image)
            // A slide without data keeps only its image, and a recycled view drops its old click.
            model.data?.let {
                binding.imgSlider.makeClickable()
                binding.imgSlider.setOnClickListener {
                    //sometimes you might need to take specific actions based on clicks ok.
                    // e.g., open a specific page, product page or details page etc
                }
            } ?: binding.imgSlider.apply {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }
}
