// Stand-in for androidx.compose.foundation.shape: shapes kept as values; nothing is drawn.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class RoundedCornerShape(val percent: Int = 0, val size: Dp? = null) : Shape

fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size = size)

val CircleShape = RoundedCornerShape(50)
