// Stand-in for androidx.glance.layout: Glance's Box, Column and Row and their modifiers, as plain nodes.
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.element

class Alignment(val name: String) {
    class Horizontal(val name: String)
    class Vertical(val name: String)

    companion object {
        val Center = Alignment("Center")
        val CenterEnd = Alignment("CenterEnd")
        val CenterStart = Alignment("CenterStart")
        val CenterVertically = Vertical("CenterVertically")
        val Top = Vertical("Top")
        val CenterHorizontally = Horizontal("CenterHorizontally")
        val Start = Horizontal("Start")
    }
}

interface RowScope { fun GlanceModifier.defaultWeight(): GlanceModifier = element("defaultWeight") }
interface ColumnScope { fun GlanceModifier.defaultWeight(): GlanceModifier = element("defaultWeight") }

private object RowScopeInstance : RowScope
private object ColumnScopeInstance : ColumnScope

@Composable
fun Box(modifier: GlanceModifier = GlanceModifier, contentAlignment: Alignment = Alignment.Center, content: @Composable () -> Unit = {}) {
    // contentAlignment is ignored: the children are emitted unaligned, whereas Glance's Box places
    // them at that alignment.
    EmitNode("Box", modifier.ui, content = content)
}

@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both alignment arguments are dropped in this stub; Glance's Column applies them to its
    // children.
    EmitNode("Column", modifier.ui) { ColumnScopeInstance.content() }
}

@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    // Row likewise drops both alignments, unlike Glance.
    EmitNode("Row", modifier.ui) { RowScopeInstance.content() }
}

fun GlanceModifier.fillMaxSize() = element("fillMaxSize")
fun GlanceModifier.fillMaxHeight() = element("fillMaxHeight")
fun GlanceModifier.fillMaxWidth() = element("fillMaxWidth")
fun GlanceModifier.size(size: Dp) = element("size", size)
fun GlanceModifier.padding(all: Dp) = element("padding", all)
fun GlanceModifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)) = element("padding", listOf(horizontal, vertical))
fun GlanceModifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)) =
    element("padding", listOf(start, top, end, bottom))
