/*
 * Sets up a grid RecyclerView of options items, where each item spans as many of
 * MainActivity.TOTAL_SPANS columns as its spanSize asks.
 */
package pk.alremex.feature_main.presentation.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.feature_main.presentation.adapters.OptionsAdapter

fun RecyclerView.initOptionsRV(adapter: OptionsAdapter, list: List<OptionsModel>) {
    val layoutManager = GridLayoutManager(context, MainActivity.TOTAL_SPANS)
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Reads adapter.list rather than the argument, so later adapter updates apply.
            // spanSize is capped at TOTAL_SPANS: for example, 5 with 4 spans gives 4.
            val count = adapter.list[position].spanSize
            return if (count > MainActivity.TOTAL_SPANS) MainActivity.TOTAL_SPANS
            else count
        }
    }
    adapter.updateList(list)
    this.layoutManager = layoutManager
    this.adapter = adapter
}
