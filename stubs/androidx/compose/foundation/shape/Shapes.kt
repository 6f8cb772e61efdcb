// Stand-in for androidx.compose.foundation.shape: shapes are values only; nothing is drawn.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class RoundedCornerShape(val size: Dp) : Shape

val CircleShape: Shape = RoundedCornerShape(Dp(50f))
