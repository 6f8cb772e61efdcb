// Stand-in for more of androidx.compose.material3 (see Material3.kt): Text with font weight, alignment and
// wrapping, Icon, Card, a clickable Surface, indicators and the modal bottom sheet, emitted as nodes (see UiNode).
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlin.math.roundToInt

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    style: TextStyle = TextStyle(),
    textAlign: TextAlign? = null,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Only the string and the modifier reach the node; colour, size, weight, style, alignment,
    // wrapping and line limit are dropped, while the real Text renders with all of them.
    EmitNode("Text", modifier, text)
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    EmitNode("Icon", modifier, contentDescription)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    EmitNode("Icon", modifier, contentDescription)
}

data class CardColors(val containerColor: Color, val contentColor: Color)

object CardDefaults {
    @Composable
    fun cardColors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
    ): CardColors = CardColors(containerColor, contentColor)
}

private object CardColumn : ColumnScope

@Composable
fun Card(modifier: Modifier = Modifier, colors: CardColors = CardDefaults.cardColors(), content: @Composable ColumnScope.() -> Unit) {
    EmitNode("Card", modifier) { CardColumn.content() }
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    EmitNode("Surface", ClickElement(enabled, onClick) then modifier, enabled = enabled, content = content)
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    EmitNode("LoadingIndicator", modifier)
}

/** Shows the progress as a percentage. */
@Composable
fun LinearProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
) {
    // The progress is read once and kept as text, so 0.456 gives "46%", while the real indicator
    // draws a bar and reads the lambda when it draws.
    EmitNode("LinearProgressIndicator", modifier, "${(progress() * 100).roundToInt()}%")
}

/** The sheet over a scrim; a tap on the scrim dismisses it. */
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState? = null,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    content: @Composable ColumnScope.() -> Unit,
) {
    EmitNode("Scrim", ClickElement(true, onDismissRequest))
    EmitNode("ModalBottomSheet", modifier) { SheetColumn.content() }
}

private object SheetColumn : ColumnScope
