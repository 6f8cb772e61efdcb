// Stand-in for androidx.compose.ui.draw's shadow, kept as a layout element; nothing is drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Drops shape, which Compose's shadow follows.
 */
fun Modifier.shadow(elevation: Dp, shape: Shape): Modifier = this then LayoutElement("shadow", elevation)
