package pk.alremex.common_utils.views_utils.view_pager_utils.models

/**
 * Both fields are optional. A null data leaves the slide unclickable.
 */
data class SliderModel(
    val image: String? = null,
    val data: String? = null,//use with your own after learning about adapters and how they work.
)
