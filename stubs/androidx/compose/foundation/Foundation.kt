// Stand-in for androidx.compose.foundation: clicks and scrolling as interactive modifier elements, borders and
// backgrounds as values, images as nodes (see UiNode). Nothing is drawn or measured.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.res.ResourcePainter
import androidx.compose.ui.unit.Dp

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = this then ClickElement(enabled, onClick)

fun Modifier.combinedClickable(enabled: Boolean = true, onLongClick: (() -> Unit)? = null, onClick: () -> Unit): Modifier =
    this then ClickElement(enabled, onClick, onLongClick)

data class BorderStroke(val width: Dp, val color: Color)

/**
 * Both border and background drop their shape here, unlike the library, which clips to it.
 */
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier =
    this then LayoutElement("border", BorderStroke(width, color))

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this then LayoutElement("background", color)

fun Modifier.background(brush: Brush, shape: Shape = RectangleShape): Modifier = this then LayoutElement("background", brush)

/** The scroll position in pixels. */
@Stable
class ScrollState(initial: Int) {
    // Nothing here changes the value, so it stays at its initial position, unlike the library,
    // where scrolling moves it.
    var value by mutableIntStateOf(initial)
        private set
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

/** Scrolling on a node. */
class ScrollElement(val state: ScrollState) : Modifier.Element {
    override fun describe() = "scroll"
}

fun Modifier.verticalScroll(state: ScrollState): Modifier = this then ScrollElement(state)

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
) {
    EmitNode("Image", modifier, contentDescription ?: (painter as? ResourcePainter)?.name)
}

/** A bitmap image: its node shows the bitmap's size, width x height, and keeps the bitmap as a value. */
@Composable
fun Image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier, alpha: Float = 1f) {
    EmitNode("Image", modifier then LayoutElement("bitmap", bitmap), "${bitmap.width}x${bitmap.height}")
}
