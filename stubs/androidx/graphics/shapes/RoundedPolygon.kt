// Stand-in for androidx.graphics.shapes: a rounded polygon kept as its vertex count and rounding; nothing is drawn.
package androidx.graphics.shapes

data class RoundedPolygon(val numVertices: Int, val radius: Float = 1f, val rounding: Float = 0f)
