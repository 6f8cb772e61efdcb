// Stand-in for androidx.compose.ui.graphics colour filters and blend modes, kept as values; nothing is drawn.
package androidx.compose.ui.graphics

enum class BlendMode { SrcIn, SrcOver, Modulate }

open class ColorFilter(val color: Color, val blendMode: BlendMode) {
    companion object {
        fun tint(color: Color, blendMode: BlendMode = BlendMode.SrcIn): ColorFilter = ColorFilter(color, blendMode)
    }
}

class BlendModeColorFilter(color: Color, blendMode: BlendMode) : ColorFilter(color, blendMode)
