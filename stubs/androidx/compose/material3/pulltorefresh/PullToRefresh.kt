// Stand-in for androidx.compose.material3.pulltorefresh: the box takes a downward drag (see UiNode's DragElement); a
// pull past the threshold, released, asks for a refresh, and the indicator shows while refreshing.
package androidx.compose.material3.pulltorefresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DragElement
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.platform.LocalContext

private object PullBoxScope : BoxScope

/** How far to pull, in dp, before a release refreshes. */
private const val THRESHOLD_DP = 80f

@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val threshold = THRESHOLD_DP * LocalContext.current.resources.displayMetrics.density
    val pull = remember { FloatArray(1) }
    val drag = DragElement(
        onDrag = { dy -> pull[0] = (pull[0] + dy).coerceAtLeast(0f) },
        onDragStopped = {
            if (pull[0] >= threshold && !isRefreshing) onRefresh()
            pull[0] = 0f
        },
    )
    EmitNode("PullToRefreshBox", drag then modifier) {
        // The indicator shows only while refreshing, not during the pull as in Compose.
        if (isRefreshing) EmitNode("PullToRefreshIndicator")
        PullBoxScope.content()
    }
}
