// Stand-in for androidx.compose.ui.draw: clipping and shadows are kept as layout elements; nothing is drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.clip(shape: Shape): Modifier = this then LayoutElement("clip", shape)

fun Modifier.shadow(elevation: Dp, shape: Shape): Modifier = this then LayoutElement("shadow", elevation)
