// Stand-in for material3's ListItem (part of the material3 stand-in, see Material3.kt).
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.EmitNode

class ListItemColors(val containerColor: Color)

object ListItemDefaults {
    @Composable
    fun colors(containerColor: Color = MaterialTheme.colorScheme.surface) = ListItemColors(containerColor)
}

/**
 * The colors argument is ignored here, while the real ListItem paints its container with it.
 */
@Composable
fun ListItem(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    overlineContent: @Composable (() -> Unit)? = null,
    supportingContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    colors: ListItemColors = ListItemDefaults.colors(),
) {
    EmitNode("ListItem", modifier) {
        leadingContent?.invoke()
        overlineContent?.invoke()
        headlineContent()
        supportingContent?.invoke()
        trailingContent?.invoke()
    }
}
