// Stand-in for androidx.compose.ui.draw: alpha, rotation and clipping, kept as layout elements; nothing is drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun Modifier.alpha(alpha: Float): Modifier = this then LayoutElement("alpha", alpha)
fun Modifier.rotate(degrees: Float): Modifier = this then LayoutElement("rotate", degrees)
fun Modifier.clip(shape: Shape): Modifier = this then LayoutElement("clip", shape)
