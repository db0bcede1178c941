package pk.alremex.common_utils.views_utils.fab_utils

import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Repeatedly extends the FAB for [duration] ms, then keeps it shrunk for [interval] ms.
fun ExtendedFloatingActionButton.animateFAB(interval: Long = 15000, duration: Long = 2000) {
    // Extending and shrinking needs both icon and text; toInt() truncates, so an interval of
    // 4294967296 also becomes 0 and skips animating.
    // The loop starts once the FAB is attached, in the scope of the screen that holds it, so it
    // ends when that screen is destroyed. It replaces the loop of an earlier call on this FAB.
    if (this.icon != null && this.text != null && interval.toInt() != 0) doOnAttach {
        (tag as? Job)?.cancel()
        tag = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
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
