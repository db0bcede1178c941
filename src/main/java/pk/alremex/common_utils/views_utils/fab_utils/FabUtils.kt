package pk.alremex.common_utils.views_utils.fab_utils

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Repeatedly extends the FAB for [duration] ms, then keeps it shrunk for [interval] ms.
fun ExtendedFloatingActionButton.animateFAB(interval: Long = 15000, duration: Long = 2000) {
    // Extending and shrinking needs both icon and text; toInt() truncates, so an interval of
    // 4294967296 also becomes 0 and skips animating.
    if (this.icon != null && this.text != null && interval.toInt() != 0) {
        CoroutineScope(Dispatchers.Main).launch {
            this@animateFAB.shrink()
            // Starts shrunk for 1.5 s before the first extend.
            delay(1500)
            while (true) {
                this@animateFAB.extend()
                delay(duration)
                this@animateFAB.shrink()
                delay(interval)
            }
        }
    }
}
