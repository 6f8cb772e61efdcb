// Stand-in for androidx.compose.foundation.layout: Box, Column, Row, Spacer and the layout modifiers.
// Layout is not measured: containers become nodes, and sizes and paddings stay modifier elements.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this then LayoutElement("align", alignment)
    fun Modifier.matchParentSize(): Modifier = this then LayoutElement("matchParentSize")
}
interface ColumnScope { fun Modifier.weight(weight: Float): Modifier = this then LayoutElement("weight", weight) }
interface RowScope { fun Modifier.weight(weight: Float): Modifier = this then LayoutElement("weight", weight) }

private object BoxScopeInstance : BoxScope
private object ColumnScopeInstance : ColumnScope
private object RowScopeInstance : RowScope

object Arrangement {
    interface Horizontal
    interface Vertical
    interface HorizontalOrVertical : Horizontal, Vertical
    private data class Named(val name: String) : HorizontalOrVertical
    val Start: Horizontal = Named("Start")
    val Top: Vertical = Named("Top")
    val Bottom: Vertical = Named("Bottom")
    val Center: HorizontalOrVertical = Named("Center")
    val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy($space)")
}

/**
 * Box's contentAlignment, and the arrangement and alignment of Column and Row, are dropped here,
 * unlike the library, which places children by them; only the modifier reaches the node.
 */
@Composable
fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: @Composable BoxScope.() -> Unit = {}) {
    EmitNode("Box", modifier) { BoxScopeInstance.content() }
}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    EmitNode("Column", modifier) { ColumnScopeInstance.content() }
}

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    EmitNode("Row", modifier) { RowScopeInstance.content() }
}

/**
 * This stub's Spacer emits no node and ignores its modifier, unlike the library, where it is a
 * layout that takes the size its modifier gives.
 */
@Composable
fun Spacer(modifier: Modifier) {}

class PaddingValues(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)) : this(horizontal, vertical, horizontal, vertical)

    fun calculateTopPadding(): Dp = top
    fun calculateBottomPadding(): Dp = bottom
}

fun Modifier.padding(all: Dp): Modifier = this then LayoutElement("padding", all)
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    this then LayoutElement("padding", PaddingValues(horizontal, vertical))
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    this then LayoutElement("padding", PaddingValues(start, top, end, bottom))
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this then LayoutElement("padding", paddingValues)
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxSize", fraction)
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxWidth", fraction)
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this then LayoutElement("fillMaxHeight", fraction)
fun Modifier.height(height: Dp): Modifier = this then LayoutElement("height", height)
fun Modifier.width(width: Dp): Modifier = this then LayoutElement("width", width)
fun Modifier.size(size: Dp): Modifier = this then LayoutElement("size", size)
fun Modifier.size(width: Dp, height: Dp): Modifier = this then LayoutElement("size", width to height)
