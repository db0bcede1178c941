package pk.alremex.common_utils.views_utils.view_pager_utils

import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Default time in milliseconds between auto-slide transitions.
 */
private const val DEFAULT_INTERVAL = 2000L

/**
 * Extension function to enable auto-sliding for a ViewPager2.
 *
 * @param interval Optional time interval in milliseconds between auto-slide transitions.
 */

fun ViewPager2.autoSlide(interval: Long = DEFAULT_INTERVAL) = doOnAttach {
    /**
     * Launch a coroutine to continuously slide the ViewPager at the specified interval. It starts
     * once the pager is attached, in the scope of the screen that holds it, so it ends when that
     * screen is destroyed. It replaces the loop of an earlier call on this pager.
     */
    (tag as? Job)?.cancel()
    tag = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        var index = 0
        // The item count is read once when the loop starts, so later adapter changes are not
        // picked up. With no adapter the count is 0 and the page stays at 0.
        val size = adapter?.itemCount ?: 0

        /**
         * Infinite loop to cycle through items in the ViewPager.
         */
        while (true) {
            // There are two delays per cycle, so with the default 2000 ms the page changes every
            // 4000 ms.
            delay(interval)
            // Wraps from the last item back to the first.
            if (++index >= size) {
                index = 0
            }
            setCurrentItem(index, true)

            /**
             * Delay again before the next iteration.
             */
            delay(interval)
        }
    }
}
