/*
 * Groups a refresh layout, two progress indicators, an extended button and a callbacks object into
 * one value.
 */
package pk.alremex.common_utils.web_utils.models

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import pk.alremex.common_utils.web_utils.interfaces.WebManagerCallBacks

/**
 * Every property is a non-null val, so callers must supply all five up front.
 */
data class WebManagerModel(
    val swipeToRefreshLayout: SwipeRefreshLayout,
    val circularLoader: CircularProgressIndicator,
    val horizontalLoader: LinearProgressIndicator,
    val fab: ExtendedFloatingActionButton,
    val callBacks: WebManagerCallBacks
)
