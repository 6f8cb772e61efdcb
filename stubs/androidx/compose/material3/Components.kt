// Stand-in for material3 components and overloads that Material3.kt and Styled.kt do not hold: the top app bar
// with colours, the expressive wavy progress indicator, filled tonal buttons, the dropdown menu and the slider.
package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp

class TopAppBarColors(val containerColor: Color)

fun TopAppBarDefaults.topAppBarColors(containerColor: Color): TopAppBarColors = TopAppBarColors(containerColor)

@Composable
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, colors: TopAppBarColors, modifier: Modifier = Modifier) {
    /**
     * Drops colors; material3 paints the bar in the container colour.
     */
    TopAppBar(title, modifier, navigationIcon)
}

@Composable
fun CircularWavyProgressIndicator(modifier: Modifier = Modifier) {
    EmitNode("CircularWavyProgressIndicator", modifier)
}

@Composable
fun FilledTonalButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    ButtonNode("FilledTonalButton", onClick, modifier, enabled, content)
}

@Composable
fun FilledTonalIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    EmitNode("FilledTonalIconButton", ClickElement(enabled, onClick) then modifier, enabled = enabled, content = content)
}

/** The menu's items, present while [expanded]. */
@Composable
fun DropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // onDismissRequest is never called here; material3 calls it on a tap outside or on back.
    if (expanded) EmitNode("DropdownMenu", modifier) { MenuColumn.content() }
}

private object MenuColumn : ColumnScope

@Composable
fun DropdownMenuItem(text: @Composable () -> Unit, onClick: () -> Unit, modifier: Modifier = Modifier) {
    EmitNode("DropdownMenuItem", ClickElement(true, onClick) then modifier, content = text)
}

/** A slider's value in its range, which a drag of the thumb sets: [slideTo] moves it to the nearest of its positions. */
class SliderElement(
    val value: Float,
    private val range: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (() -> Unit)?,
) : Modifier.Element {
    override fun describe() = "slider $value in $range"

    fun slideTo(target: Float) {
        val fraction = ((target - range.start) / (range.endInclusive - range.start)).coerceIn(0f, 1f).takeIf { it.isFinite() } ?: 0f
        val snapped = if (steps > 0) Math.round(fraction * (steps + 1)) / (steps + 1f) else fraction
        onValueChange(range.start + snapped * (range.endInclusive - range.start))
        onValueChangeFinished?.invoke()
    }
}

/** A slider over [valueRange], with [steps] positions between its ends (none: continuous). */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChangeFinished: (() -> Unit)? = null,
    steps: Int = 0,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    EmitNode("Slider", SliderElement(value, valueRange, steps, onValueChange, onValueChangeFinished) then modifier, enabled = enabled)
}
