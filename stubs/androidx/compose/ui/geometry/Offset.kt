// Stand-in for androidx.compose.ui.geometry: a point in pixels.
package androidx.compose.ui.geometry

data class Offset(val x: Float, val y: Float)
