/*
 * Draws a dashed half-circle arc standing on a horizon at 70% of the height, with a sun dot placed
 * along it by fraction. Colours arrive as packed Long values and are rebuilt with Color(ULong).
 */
package com.calrivik.weather.ui.components.blocks

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class SunBlockDrawScope(
    val fraction: Float,
    val arcColor: Long,
    val sunColor: Long,
) : Function1<DrawScope, Unit> {
    override fun invoke(
        scope: DrawScope
    ) {
        val w = scope.size.width
        val h = scope.size.height
        val cx = w / 2f
        val horizon = h * 0.7f
        // The radius is 35% of the width: at 200 px wide it is 70 px, so the arc spans x 30 to
        // 170.
        val radius = w * 0.35f
        scope.drawArc(
            color = Color(arcColor.toULong()),
            startAngle = 180.0f,
            sweepAngle = 180.0f,
            useCenter = false,
            topLeft = Offset(cx - radius, horizon - radius),
            size = Size(radius * 2f, radius * 2f),
            style = Stroke(
                width = with(scope) { 3.dp.toPx() },
                pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f).asComposePathEffect()
            )
        )
        // A fraction of 0 gives 180° (the left end), 0.5 gives 270° (the top, since sin is -1 and
        // y grows downward) and 1 gives 360° (the right end).
        val angle = Math.toRadians(180.0 + fraction * 180.0)
        val sx = (cos(angle) * radius + cx).toFloat()
        val sy = (sin(angle) * radius + horizon).toFloat()
        scope.drawCircle(
            color = Color(sunColor.toULong()),
            radius = with(scope) { 7.dp.toPx() },
            center = Offset(sx, sy)
        )
    }

}
