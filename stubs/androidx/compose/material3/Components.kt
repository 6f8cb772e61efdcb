// Stand-in for material3 components and overloads that Material3.kt and Styled.kt do not hold: the tonal Surface,
// the top app bar with colours, and the expressive wavy progress indicator.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.Dp

@Composable
fun Surface(shape: Shape, color: Color, tonalElevation: Dp, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(modifier, shape, color, content = content)
}

class TopAppBarColors(val containerColor: Color)

fun TopAppBarDefaults.topAppBarColors(containerColor: Color): TopAppBarColors = TopAppBarColors(containerColor)

@Composable
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, colors: TopAppBarColors, modifier: Modifier = Modifier) {
    TopAppBar(title, modifier, navigationIcon)
}

@Composable
fun CircularWavyProgressIndicator(modifier: Modifier = Modifier) {
    EmitNode("CircularWavyProgressIndicator", modifier)
}
