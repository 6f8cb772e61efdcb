/*
 * Returns a drawing lambda that strokes a dashed upper half-circle, places a dot along it by
 * phase, and, when moonPhaseFraction is given, shades part of the dot. All geometry comes from the
 * canvas size at draw time. The shadow is the dot's right half closed off by an elliptical arc
 * whose width follows the cosine of the fraction, and it is mirrored for the second half of the
 * cycle.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

private fun MoonPhaseDrawer(
    arcColor: Color,
    phase: Float,
    moonPhaseFraction: Double?,
    circleColor: Color,
    shadowColor: Color,
): DrawScope.() -> Unit = {
    val w = size.width
    val h = size.height
    val cx = w / 2f
    val cy = h * 0.7f
    val radius = w * 0.35f
    val arcTopLeft = Offset(cx - radius, cy - radius)
    val arcSize = Size(2 * radius, 2 * radius)

    // Dashed upper half-arc
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
    drawArc(
        color = arcColor,
        startAngle = 180f,
        sweepAngle = 180f,
        useCenter = false,
        topLeft = arcTopLeft,
        size = arcSize,
        style = Stroke(width = 3.dp.toPx(), pathEffect = pathEffect)
    )

    // Dot on the arc: phase 0 at the left end, 0.5 at the top, 1 at the right end.
    val sunAngleRad = Math.toRadians((180.0 + phase * 180.0))
    val sunX = (cx + radius * cos(sunAngleRad)).toFloat()
    val sunY = (cy + radius * sin(sunAngleRad)).toFloat()

    val sunRadius = 9.dp.toPx()
    drawCircle(color = circleColor, radius = sunRadius, center = Offset(sunX, sunY))

    // Phase overlay drawn over the dot
    if (moonPhaseFraction != null) {
        // The result is 1 at fraction 0, 0 at 0.25 and -1 at 0.5. Its magnitude sets the inner
        // ellipse's half-width.
        val shadowFraction = cos(2 * PI * moonPhaseFraction).toFloat()
        val absSf = abs(shadowFraction)

        val path = Path()
        val r = sunRadius
        // The path starts at the top of the dot and sweeps 180 degrees clockwise from -90 to 90,
        // tracing the right half and ending at the bottom, which is where the inner arc begins.
        path.moveTo(sunX, sunY - r)
        path.arcTo(
            Rect(sunX - r, sunY - r, sunX + r, sunY + r),
            -90f, 180f, false
        )
        // At fraction 0 the -180 sweep retraces the right edge and encloses nothing. At 0.25 the
        // ellipse has zero width, so the right half is shaded. At 0.5 the +180 sweep runs round
        // the left side, so the whole dot is shaded.
        val outerSweep = if (shadowFraction < 0) 180f else -180f
        path.arcTo(
            Rect(sunX - absSf * r, sunY - r, sunX + absSf * r, sunY + r),
            90f, outerSweep, false
        )
        path.close()

        // Mirroring moves the shadow to the left: 0.75 builds the same path as 0.25 but shades the
        // left half, and 1 again shades nothing.
        if (moonPhaseFraction < 0.5) {
            drawPath(path, color = shadowColor)
        } else {
            // Second half of the cycle: mirror the path around the dot
            scale(-1f, 1f, Offset(sunX, sunY)) {
                drawPath(path, color = shadowColor)
            }
        }
    }
}
