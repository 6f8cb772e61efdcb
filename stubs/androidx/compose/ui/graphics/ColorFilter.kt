// Stand-in for androidx.compose.ui.graphics colour filters and blend modes, kept as values; nothing is drawn.
package androidx.compose.ui.graphics

enum class BlendMode { SrcIn }

open class ColorFilter(val color: Color, val blendMode: BlendMode) {
    companion object {
        fun tint(color: Color): ColorFilter = ColorFilter(color, BlendMode.SrcIn)
    }
}

class BlendModeColorFilter(color: Color, blendMode: BlendMode) : ColorFilter(color, blendMode)
