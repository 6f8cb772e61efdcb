package com.calrivik.library.ui

import androidx.compose.ui.graphics.Shape
import androidx.graphics.shapes.RoundedPolygon

/** A polygon (one of the expressive MaterialShapes) as a shape to clip or fill with. */
data class PolygonShape(val polygon: RoundedPolygon) : Shape

/**
 * Wraps without copying, so the shape holds this polygon.
 */
fun RoundedPolygon.toShape(): Shape = PolygonShape(this)
