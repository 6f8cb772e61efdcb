/*
 * Supplies the app's vector icons for Compose. The fixed icons come from Icon* composables. Each
 * one builds its ImageVector from hard-coded path data the first time it runs, keeps it in a
 * file-private nullable variable, and passes it with a fixed accessibility label to AppIcon, which
 * forwards everything to Material3 Icon. Lane glyphs come from laneVector instead, which is not
 * cached. It strokes a stem, then calls laneBranch once per requested branch and laneHead for the
 * optional top arrowhead; laneBranch calls laneHead again with the curve's end tangent. All shapes
 * are painted black on a 24-unit viewport, and the tint passed to Icon sets their visible colour.
 */
package com.calrivik.library.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * Every Icon* function below draws through this wrapper. The default tint comes from
 * LocalContentColor, so an icon matches the text colour around it unless the caller passes a tint.
 * A null contentDescription makes the icon decorative for accessibility.
 */
@Composable
fun AppIcon(vector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    Icon(vector, contentDescription, modifier, tint)
}

// A lane glyph: a stem rising from the bottom, optionally capped with an arrowhead,
// plus one curved, arrow-tipped branch per entry in branches.
fun laneVector(name: String, withHead: Boolean, branches: List<LaneBranch>): ImageVector {
    // The black brush only marks which pixels are covered. Icon recolours them with its tint, so
    // changing this colour has no visible effect while a tint is applied.
    val fill = SolidColor(Color.Black)
    // A 24dp size with a 24-unit viewport makes one path unit equal one dp, so every coordinate
    // below is in dp. Nothing here is cached, so each call builds a new ImageVector.
    return ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        val stem = androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // With a head the stem runs from y=21 up to y=7, where laneHead places the arrowhead's
            // base. Without a head it stops at y=15, the exact point where laneBranch starts every
            // branch, so the branches grow out of the stem's top.
            moveTo(12f, 21f); verticalLineTo(if (withHead) 7f else 15f)
        }
        // Round caps reach half the 2.2 width (1.1) past each endpoint. At the headed end the cap
        // reaches y=5.9, which still lies inside the arrowhead, so no rounded tip shows through.
        addPath(stem.nodes, stroke = fill, strokeLineWidth = 2.2f, strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
        // The direction (0,-1) points straight up. Traced through laneHead, the tip is at (12,
        // 2.4) and the base corners are at (8.9, 7) and (15.1, 7).
        if (withHead) laneHead(this, 12f, 7f, 0f, -1f)
        // Each list entry draws its own curve and arrowhead. An empty list leaves only the stem,
        // and a repeated entry paints the same black shape twice, which changes nothing visible.
        for (branch in branches) when (branch) {
            // Control (12, 9.5) and end (6, 9.5) share a y value, so the end tangent is (-6, 0).
            // After normalising it is (-1, 0), and the head points straight left.
            LaneBranch.FarLeft -> laneBranch(this, 9.5f, 6f, 9.5f)
            // A shorter branch that ends higher and closer to the stem. The tangent from control
            // (12, 10.5) to end (7.5, 7.5) is (-4.5, -3), so the head points up and to the left.
            LaneBranch.NearLeft -> laneBranch(this, 10.5f, 7.5f, 7.5f)
            // Mirror of FarLeft about x=12: endX 18 = 24 - 6, with the same control and end
            // heights.
            LaneBranch.FarRight -> laneBranch(this, 9.5f, 18f, 9.5f)
            // Mirror of NearLeft about x=12: endX 16.5 = 24 - 7.5.
            LaneBranch.NearRight -> laneBranch(this, 10.5f, 16.5f, 7.5f)
        }
    }.build()
}

/**
 * Draws one branch onto the caller's builder. Its paths are appended after whatever the builder
 * already holds, so in laneVector a branch paints over the stem.
 */
fun laneBranch(builder: ImageVector.Builder, controlY: Float, endX: Float, endY: Float) {
    val branch = androidx.compose.ui.graphics.vector.PathBuilder().apply {
        // (12, 15) is the top of a headless stem, so the branch joins the stem there either way.
        moveTo(12f, 15f)
        // The control point sits on the stem's line x=12, so the curve leaves (12, 15) heading
        // straight up, tangent to the stem, before bending toward (endX, endY).
        quadTo(12f, controlY, endX, endY)
    }
    // The paint matches the stem so the branch and the stem read as one glyph once tinted.
    val fill = SolidColor(Color.Black)
    builder.addPath(branch.nodes, stroke = fill, strokeLineWidth = 2.2f, strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
    // The quad's tangent at its endpoint points from the control point to
    // the end, not at the straight-line direction — use that so the head
    // sits flush on the branch's actual terminus.
    val dirX = endX - 12f
    // (endX - 12, endY - controlY) is the end point minus the control point (12, controlY), which
    // is the quadratic's tangent direction at t = 1.
    val dirY = endY - controlY
    // The end point must differ from the control point, or the norm is zero. The four cases in
    // laneVector all satisfy this: the smallest norm there, for NearLeft, is sqrt(20.25 + 9) ≈
    // 5.41.
    val norm = sqrt(dirY * dirY + dirX * dirX)
    // Worked example for NearLeft: (-4.5, -3) / 5.41 ≈ (-0.832, -0.555). laneHead then puts the
    // tip at about (3.67, 4.95), 4.6 units beyond the branch end along that tangent.
    laneHead(builder, endX, endY, dirX / norm, dirY / norm)
}

// Filled arrowhead with its base centred on (baseX, baseY), pointing along the unit vector (dirX, dirY).
fun laneHead(builder: ImageVector.Builder, baseX: Float, baseY: Float, dirX: Float, dirY: Float) {
    // (px, py) is the unit direction turned a quarter turn and scaled to 3.1, so the base is 6.2
    // wide, perpendicular to the direction. For an upward direction (0, -1) this gives (3.1, 0), a
    // horizontal base.
    val px = -dirY * 3.1f; val py = 3.1f * dirX
    // The arrowhead is filled and has no stroke brush, so its edges stay sharp and its size does
    // not depend on the stem's 2.2 stroke width.
    builder.addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
        // The tip lies 4.6 units from the base centre along the direction. This relies on (dirX,
        // dirY) having unit length; a longer vector would stretch the head.
        moveTo(dirX * 4.6f + baseX, dirY * 4.6f + baseY)
        // The two base corners sit 3.1 units on either side of (baseX, baseY), so the base centre
        // lands exactly on the line or curve end it caps.
        lineTo(baseX + px, baseY + py)
        lineTo(baseX - px, baseY - py)
        // Closing the triangle makes it a single filled contour.
        close()
    }.nodes, fill = SolidColor(Color.Black))
}

/**
 * Every Icon* composable follows the same pattern. If its cache variable is null, it builds the
 * vector and stores it with also; otherwise it reuses the stored instance. That instance then goes
 * to AppIcon with a fixed label, the caller's modifier and the tint.
 */
@Composable
fun IconSearch(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    // The elvis operator runs the builder only while _search is null. After the first composition
    // every later call skips straight to AppIcon with the stored vector.
    AppIcon(_search ?: ImageVector.Builder("Filled.Search", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        // No stroke brush is given, so the stroke width, cap, join and miter arguments here and in
        // the later icons do not change the drawing; only the fill paints.
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The outer contour traces the handle and the rim of the lens as one shape, starting
            // at the joint near (15.5, 14) and finishing with the handle's diagonal to (20.49,
            // 19).
            moveTo(15.5f, 14f); horizontalLineToRelative(-0.79f); lineToRelative(-0.28f, -0.27f)
            curveTo(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f)
            curveTo(16f, 5.91f, 13.09f, 3f, 9.5f, 3f)
            reflectiveCurveTo(3f, 5.91f, 3f, 9.5f)
            reflectiveCurveTo(5.91f, 16f, 9.5f, 16f)
            curveToRelative(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f); lineToRelative(0.27f, 0.28f)
            verticalLineToRelative(0.79f); lineToRelative(5f, 4.99f)
            lineTo(20.49f, 19f); lineToRelative(-4.99f, -5f); close()
            // The inner circle (centre 9.5, 9.5, radius 4.5) runs clockwise on screen, the
            // opposite way to the outer rim. Under the default non-zero fill rule that leaves the
            // lens open.
            moveTo(9.5f, 14f)
            curveTo(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
            reflectiveCurveTo(7.01f, 5f, 9.5f, 5f)
            reflectiveCurveTo(14f, 7.01f, 14f, 9.5f)
            reflectiveCurveTo(11.99f, 14f, 9.5f, 14f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _search = it }, "Search", modifier, tint)
}

/**
 * A downward chevron exposed with the accessibility label "Down".
 */
@Composable
fun IconKeyboardArrowDown(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_keyboardArrowDown ?: ImageVector.Builder("Filled.KeyboardArrowDown", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Trace: from (7.41, 8.59) to the inner point (12, 13.17), up to (16.59, 8.59), across
            // to (18, 10), then down to the tip (12, 16) and back to (6, 10). The offset between
            // the two outlines gives a stroke about 1.41 units thick.
            moveTo(7.41f, 8.59f); lineTo(12f, 13.17f); lineToRelative(4.59f, -4.58f); lineTo(18f, 10f); lineToRelative(-6f, 6f); lineToRelative(-6f, -6f)
            lineToRelative(1.41f, -1.41f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _keyboardArrowDown = it }, "Down", modifier, tint)
}

/**
 * The vertical mirror of IconKeyboardArrowDown, labelled "Up".
 */
@Composable
fun IconKeyboardArrowUp(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_keyboardArrowUp ?: ImageVector.Builder("Filled.KeyboardArrowUp", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Each y value is 24 minus the matching one in the down arrow (15.41 = 24 - 8.59,
            // 10.83 = 24 - 13.17, 14 = 24 - 10, 8 = 24 - 16), so the two chevrons line up exactly
            // when swapped.
            moveTo(7.41f, 15.41f); lineTo(12f, 10.83f); lineToRelative(4.59f, 4.58f); lineTo(18f, 14f); lineToRelative(-6f, -6f); lineToRelative(-6f, 6f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _keyboardArrowUp = it }, "Up", modifier, tint)
}

/**
 * Draws a grass shape but uses the accessibility label "Pollen", so a screen reader announces
 * "Pollen" rather than the builder name.
 */
@Composable
fun IconGrass(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_grass ?: ImageVector.Builder("Filled.Grass", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Four separate closed contours follow, each filled: the left blade, the right blade,
            // and two thinner inner blades starting at (15.64, 11.02) and (11.42, 8.85).
            moveTo(12f, 20f); horizontalLineTo(2f); verticalLineToRelative(-2f); horizontalLineToRelative(5.75f)
            lineToRelative(0f, 0f)
            curveTo(7.02f, 15.19f, 4.81f, 12.99f, 2f, 12.26f); curveTo(2.64f, 12.1f, 3.31f, 12f, 4f, 12f); curveTo(8.42f, 12f, 12f, 15.58f, 12f, 20f); close()
            moveTo(22f, 12.26f); curveTo(21.36f, 12.1f, 20.69f, 12f, 20f, 12f); curveToRelative(-2.93f, 0f, -5.48f, 1.58f, -6.88f, 3.93f)
            curveToRelative(0.29f, 0.66f, 0.53f, 1.35f, 0.67f, 2.07f); curveToRelative(0.13f, 0.65f, 0.2f, 1.32f, 0.2f, 2f); horizontalLineToRelative(2f); horizontalLineToRelative(6f)
            verticalLineToRelative(-2f); horizontalLineToRelative(-5.75f); curveTo(16.98f, 15.19f, 19.19f, 12.99f, 22f, 12.26f); close()
            moveTo(15.64f, 11.02f); curveToRelative(0.78f, -2.09f, 2.23f, -3.84f, 4.09f, -5f)
            curveTo(15.44f, 6.16f, 12f, 9.67f, 12f, 14f); curveToRelative(0f, 0.01f, 0f, 0.02f, 0f, 0.02f)
            curveTo(12.95f, 12.75f, 14.2f, 11.72f, 15.64f, 11.02f); close()
            moveTo(11.42f, 8.85f); curveTo(10.58f, 6.66f, 8.88f, 4.89f, 6.7f, 4f); curveTo(8.14f, 5.86f, 9f, 8.18f, 9f, 10.71f); curveToRelative(0f, 0.21f, -0.03f, 0.41f, -0.04f, 0.61f)
            curveToRelative(0.43f, 0.24f, 0.83f, 0.52f, 1.22f, 0.82f); curveTo(10.39f, 10.96f, 10.83f, 9.85f, 11.42f, 8.85f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _grass = it }, "Pollen", modifier, tint)
}

/**
 * A clock face built from two addPath calls: the ring first, then the hands.
 */
@Composable
fun IconSchedule(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_schedule ?: ImageVector.Builder("Filled.Schedule", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The outer circle (radius 10) runs counterclockwise on screen and the inner one
            // (radius 8, centre 12, 12) runs clockwise. The non-zero rule therefore fills only the
            // 2-unit ring between them.
            moveTo(11.99f, 2f); curveTo(6.47f, 2f, 2f, 6.48f, 2f, 12f); reflectiveCurveToRelative(4.47f, 10f, 9.99f, 10f); curveTo(17.52f, 22f, 22f, 17.52f, 22f, 12f); reflectiveCurveTo(17.52f, 2f, 11.99f, 2f); close()
            moveTo(12f, 20f); curveToRelative(-4.42f, 0f, -8f, -3.58f, -8f, -8f); reflectiveCurveToRelative(3.58f, -8f, 8f, -8f); reflectiveCurveToRelative(8f, 3.58f, 8f, 8f); reflectiveCurveToRelative(-3.58f, 8f, -8f, 8f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
        // The hands are a separate path. They sit in the ring's hole, so folding them into the
        // first path would let the ring's winding decide whether they fill.
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // One closed outline forms both hands: a vertical bar from (11, 7) to (11, 13), then a
            // diagonal running down and right toward (16.25, 16.15).
            moveTo(12.5f, 7f); horizontalLineTo(11f); verticalLineToRelative(6f); lineToRelative(5.25f, 3.15f); lineToRelative(0.75f, -1.23f); lineToRelative(-4.5f, -2.67f); close()
        }.nodes, fill = SolidColor(Color.Black), strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _schedule = it }, "Schedule", modifier, tint)
}

/**
 * Shows two arrows pressing toward two central bars, labelled "Pressure" even though it caches the
 * vector in _compress.
 */
@Composable
fun IconPressure(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    // The builder name and the label differ on purpose: the name identifies the vector, and the
    // label is what accessibility services read out.
    AppIcon(_compress ?: ImageVector.Builder("Filled.Compress", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The bottom arrow has its tip at (12, 15) and points up; its 2-unit-wide shaft runs
            // from y=19 to y=22.
            moveTo(8f, 19f); horizontalLineToRelative(3f); verticalLineToRelative(3f); horizontalLineToRelative(2f); verticalLineToRelative(-3f); horizontalLineToRelative(3f); lineToRelative(-4f, -4f); lineToRelative(-4f, 4f); close()
            // The top arrow mirrors the bottom one, with its tip at (12, 8) pointing down and its
            // shaft from y=1 to y=4.
            moveTo(16f, 4f); horizontalLineToRelative(-3f); lineTo(13f, 1f); horizontalLineToRelative(-2f); verticalLineToRelative(3f); lineTo(8f, 4f); lineToRelative(4f, 4f); lineToRelative(4f, -4f); close()
            // The upper bar spans x 4 to 20 and y 9 to 11, one unit below the top arrow's tip.
            moveTo(4f, 9f); verticalLineToRelative(2f); horizontalLineToRelative(16f); lineTo(20f, 9f); lineTo(4f, 9f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The lower bar (y 12 to 14) is a second path and stops one unit above the bottom
            // arrow's tip, so the two bars stay one unit apart.
            moveTo(4f, 12f); horizontalLineToRelative(16f); verticalLineToRelative(2f); horizontalLineTo(4f); close()
        }.nodes, fill = SolidColor(Color.Black), strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _compress = it }, "Pressure", modifier, tint)
}

/**
 * One cache slot per fixed icon, 23 in all, each read and written only by its own Icon* function.
 * A slot is null until that icon is first composed and is never cleared afterwards, so the vector
 * lives as long as the process.
 */
private var _search: ImageVector? = null
private var _keyboardArrowDown: ImageVector? = null
private var _keyboardArrowUp: ImageVector? = null
private var _grass: ImageVector? = null
private var _schedule: ImageVector? = null
private var _compress: ImageVector? = null
private var _darkMode: ImageVector? = null
private var _wbSunny: ImageVector? = null
private var _cloud: ImageVector? = null
private var _grain: ImageVector? = null
private var _waterDrop: ImageVector? = null
private var _bedtime: ImageVector? = null
private var _air: ImageVector? = null
private var _visibility: ImageVector? = null
private var _myLocation: ImageVector? = null
private var _map: ImageVector? = null
private var _close: ImageVector? = null
private var _menu: ImageVector? = null
private var _dragHandle: ImageVector? = null
private var _delete: ImageVector? = null
private var _calendarMonth: ImageVector? = null
private var _warning: ImageVector? = null
private var _arrowBack: ImageVector? = null

/**
 * A left-pointing back arrow labelled "Back".
 */
@Composable
fun IconBack(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    // autoMirror = true makes Compose flip the vector horizontally in right-to-left layouts, so
    // the arrow points toward the start edge in both directions. It is the only fixed icon here
    // that sets it.
    AppIcon(_arrowBack ?: ImageVector.Builder("AutoMirrored.Filled.ArrowBack", 24.dp, 24.dp, 24f, 24f, autoMirror = true).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The arrowhead tip is at (4, 12). The 2-unit shaft runs from x=7.83 to 20 between
            // y=11 and y=13, and the head's diagonals have thickness set by the 1.41 offsets.
            moveTo(20f, 11f); horizontalLineTo(7.83f); lineToRelative(5.59f, -5.59f); lineTo(12f, 4f); lineToRelative(-8f, 8f); lineToRelative(8f, 8f); lineToRelative(1.41f, -1.41f); lineTo(7.83f, 13f)
            horizontalLineTo(20f); verticalLineToRelative(-2f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _arrowBack = it }, "Back", modifier, tint)
}

/**
 * A warning triangle with an exclamation mark, labelled "Warning".
 */
@Composable
fun IconWarning(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_warning ?: ImageVector.Builder("Filled.Warning", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The triangle spans (1, 21), (23, 21) and (12, 2) and is the only positively filled
            // region.
            moveTo(1f, 21f); horizontalLineToRelative(22f); lineTo(12f, 2f); lineTo(1f, 21f); close()
            // The dot (x 11 to 13, y 16 to 18) winds opposite to the triangle, so the non-zero
            // rule cuts it out as a hole.
            moveTo(13f, 18f); horizontalLineToRelative(-2f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineToRelative(2f); close()
            // The bar (y 10 to 14) is cut out the same way. Together the two holes read as the
            // exclamation mark in whatever colour sits behind the icon.
            moveTo(13f, 14f); horizontalLineToRelative(-2f); verticalLineToRelative(-4f); horizontalLineToRelative(2f); verticalLineToRelative(4f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _warning = it }, "Warning", modifier, tint)
}

/**
 * A water drop labelled "Rain", cached in _waterDrop.
 */
@Composable
fun IconRain(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_waterDrop ?: ImageVector.Builder("Filled.WaterDrop", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(
            androidx.compose.ui.graphics.vector.PathBuilder().apply {
                // The drop outline starts at its top point (12, 2) and bulges to a full width of
                // 16 units, from x=4 to x=20, near the bottom at y=22.
                moveTo(12f, 2f)
                curveToRelative(-5.33f, 4.55f, -8f, 8.48f, -8f, 11.8f); curveToRelative(0f, 4.98f, 3.8f, 8.2f, 8f, 8.2f)
                reflectiveCurveToRelative(8f, -3.22f, 8f, -8.2f); curveTo(20f, 10.48f, 17.33f, 6.55f, 12f, 2f); close()
                // The highlight streak starts at (7.83, 14), runs along its upper edge to about
                // (13, 18.24), and returns along the lower edge. That clockwise winding is
                // opposite to the drop's, so the non-zero rule cuts the streak out of the fill.
                moveTo(7.83f, 14f); curveToRelative(0.37f, 0f, 0.67f, 0.26f, 0.74f, 0.62f); curveToRelative(0.41f, 2.22f, 2.28f, 2.98f, 3.64f, 2.87f); curveToRelative(0.43f, -0.02f, 0.79f, 0.32f, 0.79f, 0.75f); curveToRelative(0f, 0.4f, -0.32f, 0.73f, -0.72f, 0.75f); curveToRelative(-2.13f, 0.13f, -4.62f, -1.09f, -5.19f, -4.12f); curveTo(7.01f, 14.42f, 7.37f, 14f, 7.83f, 14f); close()
            }.nodes,
            fill = fill,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        )
    }.build().also { _waterDrop = it }, "Rain", modifier, tint)
}

/**
 * A folded map labelled "Map".
 */
@Composable
fun IconMap(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_map ?: ImageVector.Builder("Filled.Map", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The outer contour runs counterclockwise on screen, from the top-right corner along a
            // zigzag top edge to (3.36, 4.9), down the left side, and back up the right side.
            moveTo(20.5f, 3f); lineToRelative(-0.16f, 0.03f); lineTo(15f, 5.1f); lineTo(9f, 3f); lineTo(3.36f, 4.9f)
            curveToRelative(-0.21f, 0.07f, -0.36f, 0.25f, -0.36f, 0.48f); verticalLineTo(20.5f); curveToRelative(0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
            lineToRelative(0.16f, -0.03f); lineTo(9f, 18.9f); lineToRelative(6f, 2.1f); lineToRelative(5.64f, -1.9f); curveToRelative(0.21f, -0.07f, 0.36f, -0.25f, 0.36f, -0.48f); verticalLineTo(3.5f)
            curveToRelative(0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f); close()
            // The middle panel (x 9 to 15) runs clockwise, so it becomes a hole. That leaves two
            // filled side panels and the outline around the middle fold.
            moveTo(15f, 19f); lineToRelative(-6f, -2.11f); verticalLineTo(5f); lineToRelative(6f, 2.11f); verticalLineTo(19f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _map = it }, "Map", modifier, tint)
}

/**
 * A location target labelled "My location".
 */
@Composable
fun IconMyLocation(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_myLocation ?: ImageVector.Builder("Filled.MyLocation", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The central disc (radius 4 around 12, 12) winds counterclockwise like the outer
            // ring, so it is filled even though it sits inside the ring's hole.
            moveTo(12f, 8f); curveToRelative(-2.21f, 0f, -4f, 1.79f, -4f, 4f); reflectiveCurveToRelative(1.79f, 4f, 4f, 4f); reflectiveCurveToRelative(4f, -1.79f, 4f, -4f); reflectiveCurveToRelative(-1.79f, -4f, -4f, -4f); close()
            // The crosshair outline adds 2-unit-wide ticks at the four compass points, reaching
            // out to the edges at 1 and 23, joined to an arc around the centre.
            moveTo(20.94f, 11f); curveToRelative(-0.46f, -4.17f, -3.77f, -7.48f, -7.94f, -7.94f); lineTo(13f, 1f); horizontalLineToRelative(-2f); verticalLineToRelative(2.06f)
            curveTo(6.83f, 3.52f, 3.52f, 6.83f, 3.06f, 11f); lineTo(1f, 11f); verticalLineToRelative(2f); horizontalLineToRelative(2.06f); curveToRelative(0.46f, 4.17f, 3.77f, 7.48f, 7.94f, 7.94f)
            lineTo(11f, 23f); horizontalLineToRelative(2f); verticalLineToRelative(-2.06f); curveToRelative(4.17f, -0.46f, 7.48f, -3.77f, 7.94f, -7.94f); lineTo(23f, 13f); verticalLineToRelative(-2f); horizontalLineToRelative(-2.06f); close()
            // This clockwise circle of radius 7 cuts the hole between the outer ring and the
            // central disc.
            moveTo(12f, 19f); curveToRelative(-3.87f, 0f, -7f, -3.13f, -7f, -7f); reflectiveCurveToRelative(3.13f, -7f, 7f, -7f); reflectiveCurveToRelative(7f, 3.13f, 7f, 7f); reflectiveCurveToRelative(-3.13f, 7f, -7f, 7f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _myLocation = it }, "My location", modifier, tint)
}

/**
 * An X labelled "Close".
 */
@Composable
fun IconClose(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_close ?: ImageVector.Builder("Filled.Close", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // A single 12-point outline draws both diagonals. Each arm is about 1.41 units thick,
            // and the shape meets itself at the centre points (12, 10.59) and (12, 13.41).
            moveTo(19f, 6.41f); lineTo(17.59f, 5f); lineTo(12f, 10.59f); lineTo(6.41f, 5f); lineTo(5f, 6.41f); lineTo(10.59f, 12f); lineTo(5f, 17.59f); lineTo(6.41f, 19f); lineTo(12f, 13.41f); lineTo(17.59f, 19f); lineTo(19f, 17.59f); lineTo(13.41f, 12f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _close = it }, "Close", modifier, tint)
}

/**
 * Three horizontal bars labelled "Menu".
 */
@Composable
fun IconMenu(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_menu ?: ImageVector.Builder("Filled.Menu", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Each bar is 18 units wide (x 3 to 21) and 2 units tall. The bars sit at y 16 to 18,
            // 11 to 13 and 6 to 8, five units apart centre to centre.
            moveTo(3f, 18f); horizontalLineToRelative(18f); verticalLineToRelative(-2f); lineTo(3f, 16f); verticalLineToRelative(2f); close()
            moveTo(3f, 13f); horizontalLineToRelative(18f); verticalLineToRelative(-2f); lineTo(3f, 11f); verticalLineToRelative(2f); close()
            moveTo(3f, 6f); verticalLineToRelative(2f); horizontalLineToRelative(18f); lineTo(21f, 6f); lineTo(3f, 6f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _menu = it }, "Menu", modifier, tint)
}

/**
 * Two horizontal bars labelled "Reorder", which is what a screen reader announces for the drag
 * handle.
 */
@Composable
fun IconDragHandle(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_dragHandle ?: ImageVector.Builder("Filled.DragHandle", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The bars span x 4 to 20 at y 9 to 11 and y 13 to 15, leaving a 2-unit gap around the
            // centre line y=12.
            moveTo(20f, 9f); horizontalLineTo(4f); verticalLineToRelative(2f); horizontalLineToRelative(16f); verticalLineTo(9f); close()
            moveTo(4f, 15f); horizontalLineToRelative(16f); verticalLineToRelative(-2f); horizontalLineTo(4f); verticalLineTo(15f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _dragHandle = it }, "Reorder", modifier, tint)
}

/**
 * A bin labelled "Delete".
 */
@Composable
fun IconDelete(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_delete ?: ImageVector.Builder("Filled.Delete", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The body spans x 6 to 18 and y 7 to 21, with 2-unit rounded corners at the bottom
            // only.
            moveTo(6f, 19f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(8f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(7f); horizontalLineTo(6f); verticalLineToRelative(12f); close()
            // The lid is a separate bar at y 4 to 6 with a raised handle from x 9.5 to 14.5. It is
            // one unit above the body, so the two never overlap.
            moveTo(19f, 4f); horizontalLineToRelative(-3.5f); lineToRelative(-1f, -1f); horizontalLineToRelative(-5f); lineToRelative(-1f, 1f); horizontalLineTo(5f); verticalLineToRelative(2f); horizontalLineToRelative(14f); verticalLineTo(4f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _delete = it }, "Delete", modifier, tint)
}

/**
 * A month calendar labelled "Calendar".
 */
@Composable
fun IconCalendar(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_calendarMonth ?: ImageVector.Builder("Filled.CalendarMonth", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            moveTo(19f, 4f); horizontalLineToRelative(-1f); verticalLineTo(2f); horizontalLineToRelative(-2f); verticalLineToRelative(2f); horizontalLineTo(8f)
            verticalLineTo(2f); horizontalLineTo(6f); verticalLineToRelative(2f); horizontalLineTo(5f); curveTo(3.89f, 4f, 3.01f, 4.9f, 3.01f, 6f); lineTo(3f, 20f)
            curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f); horizontalLineToRelative(14f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); verticalLineTo(6f); curveTo(21f, 4.9f, 20.1f, 4f, 19f, 4f); close()
            // The page interior (x 5 to 19, y 10 to 20) winds opposite to the outer frame, so it
            // becomes a hole, leaving the header band and the binder tabs filled.
            moveTo(19f, 20f); horizontalLineTo(5f); verticalLineTo(10f); horizontalLineToRelative(14f); verticalLineTo(20f); close()
            // The six 2x2 day squares (this one and the five below) wind the same way as the page
            // hole. Inside the hole the windings add up to non-zero again, so the squares are
            // filled.
            moveTo(9f, 14f); horizontalLineTo(7f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(14f); close()
            moveTo(13f, 14f); horizontalLineToRelative(-2f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(14f); close()
            moveTo(17f, 14f); horizontalLineToRelative(-2f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(14f); close()
            moveTo(9f, 18f); horizontalLineTo(7f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(18f); close()
            moveTo(13f, 18f); horizontalLineToRelative(-2f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(18f); close()
            moveTo(17f, 18f); horizontalLineToRelative(-2f); verticalLineToRelative(-2f); horizontalLineToRelative(2f); verticalLineTo(18f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _calendarMonth = it }, "Calendar", modifier, tint)
}

/**
 * A crescent moon labelled "Clear night", cached in _darkMode.
 */
@Composable
fun IconClearNight(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_darkMode ?: ImageVector.Builder("Filled.DarkMode", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // A single contour: the full circle of radius 9 around (12, 12), then an inner arc of
            // radius about 5.4 that bites into the top-right, giving the crescent.
            moveTo(12f, 3f); curveToRelative(-4.97f, 0f, -9f, 4.03f, -9f, 9f); reflectiveCurveToRelative(4.03f, 9f, 9f, 9f); reflectiveCurveToRelative(9f, -4.03f, 9f, -9f); curveToRelative(0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f); curveToRelative(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f); curveToRelative(-2.98f, 0f, -5.4f, -2.42f, -5.4f, -5.4f); curveToRelative(0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f); curveTo(12.92f, 3.04f, 12.46f, 3f, 12f, 3f); lineTo(12f, 3f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _darkMode = it }, "Clear night", modifier, tint)
}

/**
 * Three curled gust lines labelled "Wind".
 */
@Composable
fun IconWind(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_air ?: ImageVector.Builder("Filled.Air", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Each gust is drawn as a closed outline of a 2-unit-thick line ending in a curl, so
            // it is filled rather than stroked. The three start at (14.5, 17), (19, 6.5) and
            // (18.5, 11).
            moveTo(14.5f, 17f)
            curveToRelative(0f, 1.65f, -1.35f, 3f, -3f, 3f); reflectiveCurveToRelative(-3f, -1.35f, -3f, -3f); horizontalLineToRelative(2f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f); reflectiveCurveToRelative(1f, -0.45f, 1f, -1f); reflectiveCurveToRelative(-0.45f, -1f, -1f, -1f)
            horizontalLineTo(2f); verticalLineToRelative(-2f); horizontalLineToRelative(9.5f); curveTo(13.15f, 14f, 14.5f, 15.35f, 14.5f, 17f); close()
            moveTo(19f, 6.5f); curveTo(19f, 4.57f, 17.43f, 3f, 15.5f, 3f); reflectiveCurveTo(12f, 4.57f, 12f, 6.5f); horizontalLineToRelative(2f)
            curveTo(14f, 5.67f, 14.67f, 5f, 15.5f, 5f); reflectiveCurveTo(17f, 5.67f, 17f, 6.5f); reflectiveCurveTo(16.33f, 8f, 15.5f, 8f)
            horizontalLineTo(2f); verticalLineToRelative(2f); horizontalLineToRelative(13.5f); curveTo(17.43f, 10f, 19f, 8.43f, 19f, 6.5f); close()
            moveTo(18.5f, 11f); horizontalLineTo(2f); verticalLineToRelative(2f); horizontalLineToRelative(16.5f); curveToRelative(0.83f, 0f, 1.5f, 0.67f, 1.5f, 1.5f)
            reflectiveCurveTo(19.33f, 16f, 18.5f, 16f); verticalLineToRelative(2f); curveToRelative(1.93f, 0f, 3.5f, -1.57f, 3.5f, -3.5f); reflectiveCurveTo(20.43f, 11f, 18.5f, 11f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _air = it }, "Wind", modifier, tint)
}

/**
 * A crescent labelled "Sleep", which reads the same as the Clear night glyph in tone but uses a
 * different outline.
 */
@Composable
fun IconBedtime(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_bedtime ?: ImageVector.Builder("Filled.Bedtime", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // One contour from (12.34, 2.02) around a radius-10 body to (20.66, 16.98), then back
            // along an inner curve, which cuts the concave side of the crescent.
            moveTo(12.34f, 2.02f); curveTo(6.59f, 1.82f, 2f, 6.42f, 2f, 12f); curveToRelative(0f, 5.52f, 4.48f, 10f, 10f, 10f); curveToRelative(3.71f, 0f, 6.93f, -2.02f, 8.66f, -5.02f); curveTo(13.15f, 16.73f, 8.57f, 8.55f, 12.34f, 2.02f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _bedtime = it }, "Sleep", modifier, tint)
}

/**
 * A single filled cloud outline labelled "Cloudy".
 */
@Composable
fun IconCloudy(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_cloud ?: ImageVector.Builder("Filled.Cloud", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The outline runs from the right lobe at (19.35, 10.04) over the top to the left
            // lobe, spanning the full width from x=0 to x=24 with a flat base at y=20.
            moveTo(19.35f, 10.04f); curveTo(18.67f, 6.59f, 15.64f, 4f, 12f, 4f); curveTo(9.11f, 4f, 6.6f, 5.64f, 5.35f, 8.04f)
            curveTo(2.34f, 8.36f, 0f, 10.91f, 0f, 14f); curveToRelative(0f, 3.31f, 2.69f, 6f, 6f, 6f); horizontalLineToRelative(13f); curveToRelative(2.76f, 0f, 5f, -2.24f, 5f, -5f)
            curveToRelative(0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _cloud = it }, "Cloudy", modifier, tint)
}

/**
 * A grid of dots labelled "Drizzle", cached in _grain.
 */
@Composable
fun IconDrizzle(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_grain ?: ImageVector.Builder("Filled.Grain", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // Eight discs of radius 2 follow, one per contour, centred at (10, 14), (6, 10), (6,
            // 18), (18, 6), (14, 18), (18, 14), (14, 10) and (10, 6). They all wind the same way
            // and do not overlap, so each one is filled.
            moveTo(10f, 12f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(6f, 8f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(6f, 16f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(18f, 8f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); reflectiveCurveToRelative(-2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); close()
            moveTo(14f, 16f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(18f, 12f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(14f, 8f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
            moveTo(10f, 4f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); reflectiveCurveToRelative(0.9f, 2f, 2f, 2f); reflectiveCurveToRelative(2f, -0.9f, 2f, -2f); reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _grain = it }, "Drizzle", modifier, tint)
}

/**
 * An eye labelled "Visible".
 */
@Composable
fun IconVisible(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_visibility ?: ImageVector.Builder("Filled.Visibility", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // This is the eye's outer lens shape, running from x=1 to x=23 between y=4.5 and
            // y=19.5.
            moveTo(12f, 4.5f); curveTo(7f, 4.5f, 2.73f, 7.61f, 1f, 12f); curveToRelative(1.73f, 4.39f, 6f, 7.5f, 11f, 7.5f); reflectiveCurveToRelative(9.27f, -3.11f, 11f, -7.5f); curveToRelative(-1.73f, -4.39f, -6f, -7.5f, -11f, -7.5f); close()
            // The radius-5 circle winds opposite to the eye outline, so it becomes a hole that
            // forms the iris ring.
            moveTo(12f, 17f); curveToRelative(-2.76f, 0f, -5f, -2.24f, -5f, -5f); reflectiveCurveToRelative(2.24f, -5f, 5f, -5f); reflectiveCurveToRelative(5f, 2.24f, 5f, 5f); reflectiveCurveToRelative(-2.24f, 5f, -5f, 5f); close()
            // The radius-3 pupil winds like the outer shape, so it is filled again inside that
            // hole.
            moveTo(12f, 9f); curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f); reflectiveCurveToRelative(1.34f, 3f, 3f, 3f); reflectiveCurveToRelative(3f, -1.34f, 3f, -3f); reflectiveCurveToRelative(-1.34f, -3f, -3f, -3f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _visibility = it }, "Visible", modifier, tint)
}

/**
 * A sun with eight rays labelled "Sunny".
 */
@Composable
fun IconSunny(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    AppIcon(_wbSunny ?: ImageVector.Builder("Filled.WbSunny", 24.dp, 24.dp, 24f, 24f).apply {
        val fill = SolidColor(Color.Black)
        addPath(androidx.compose.ui.graphics.vector.PathBuilder().apply {
            // The first of eight ray contours; the other seven follow. The diagonal rays are
            // parallelograms whose sides step about 1.41 units in x and y, and the straight rays
            // are 2-unit-wide rectangles.
            moveTo(6.76f, 4.84f); lineToRelative(-1.8f, -1.79f); lineToRelative(-1.41f, 1.41f); lineToRelative(1.79f, 1.79f); lineToRelative(1.42f, -1.41f); close()
            moveTo(4f, 10.5f); lineTo(1f, 10.5f); verticalLineToRelative(2f); horizontalLineToRelative(3f); verticalLineToRelative(-2f); close()
            moveTo(13f, 0.55f); horizontalLineToRelative(-2f); lineTo(11f, 3.5f); horizontalLineToRelative(2f); lineTo(13f, 0.55f); close()
            moveTo(20.45f, 4.46f); lineToRelative(-1.41f, -1.41f); lineToRelative(-1.79f, 1.79f); lineToRelative(1.41f, 1.41f); lineToRelative(1.79f, -1.79f); close()
            moveTo(17.24f, 18.16f); lineToRelative(1.79f, 1.8f); lineToRelative(1.41f, -1.41f); lineToRelative(-1.8f, -1.79f); lineToRelative(-1.4f, 1.4f); close()
            moveTo(20f, 10.5f); verticalLineToRelative(2f); horizontalLineToRelative(3f); verticalLineToRelative(-2f); horizontalLineToRelative(-3f); close()
            // The sun's disc has radius 6 around (12, 11.5). Its rays are placed symmetrically
            // about y=11.5 (0.55 to 3.5 above and 19.5 to 22.45 below), not about the viewport
            // centre.
            moveTo(12f, 5.5f); curveToRelative(-3.31f, 0f, -6f, 2.69f, -6f, 6f); reflectiveCurveToRelative(2.69f, 6f, 6f, 6f); reflectiveCurveToRelative(6f, -2.69f, 6f, -6f); reflectiveCurveToRelative(-2.69f, -6f, -6f, -6f); close()
            moveTo(11f, 22.45f); horizontalLineToRelative(2f); lineTo(13f, 19.5f); horizontalLineToRelative(-2f); verticalLineToRelative(2.95f); close()
            moveTo(3.55f, 18.54f); lineToRelative(1.41f, 1.41f); lineToRelative(1.79f, -1.8f); lineToRelative(-1.41f, -1.41f); lineToRelative(-1.79f, 1.8f); close()
        }.nodes, fill = fill, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f)
    }.build().also { _wbSunny = it }, "Sunny", modifier, tint)
}
