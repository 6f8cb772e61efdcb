// Stand-in for androidx.compose.ui.graphics: colours (ARGB) and shapes, kept as values; nothing is drawn.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val argb: Long) {
    constructor(red: Int, green: Int, blue: Int, alpha: Int = 255) :
        this(((alpha.toLong() shl 24) or (red.toLong() shl 16) or (green.toLong() shl 8) or blue.toLong()))

    fun copy(alpha: Float): Color = Color((argb and 0xFFFFFFL) or ((alpha * 255).toLong() shl 24))

    companion object {
        val Transparent = Color(0x00000000L)
        val Black = Color(0xFF000000L)
        val White = Color(0xFFFFFFFFL)
        // This equals Transparent here; Compose keeps Unspecified distinct from it.
        val Unspecified = Color(0L)
    }
}

fun Color(argb: Int): Color = Color(argb.toLong() and 0xFFFFFFFFL)

fun Color.toArgb(): Int = argb.toInt()

/** A gradient over colours, kept as its colours. */
class Brush private constructor(val colors: List<Color>) {
    companion object {
        fun linearGradient(colors: List<Color>): Brush = Brush(colors)
    }
}

interface Shape

object RectangleShape : Shape
