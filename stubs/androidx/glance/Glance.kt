// Stand-in for androidx.glance (core): modifiers and locals of a Glance composition. Glance content emits the
// same plain nodes as Compose UI (see UiNode); the widget host turns none of it into RemoteViews.
package androidx.glance

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier

open class GlanceModifier(val ui: Modifier) {
    fun then(other: GlanceModifier) = GlanceModifier(ui then other.ui)

    companion object : GlanceModifier(Modifier)
}

fun GlanceModifier.element(name: String, value: Any? = null) = then(GlanceModifier(LayoutElement(name, value)))

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

/** Identifies one placed widget. */
interface GlanceId

/** A colour that a widget resolves when drawn; here the colour itself. */
class ColorProvider(val color: androidx.compose.ui.graphics.Color)

class GlanceColors(val surface: ColorProvider, val onSurface: ColorProvider)

object GlanceTheme {
    val colors: GlanceColors
        /**
         * The colours are fixed here, whereas Glance's theme supplies them from the widget's
         * context.
         */
        @androidx.compose.runtime.Composable get() = GlanceColors(
            ColorProvider(androidx.compose.ui.graphics.Color(0xFFF8FAF0L)),
            ColorProvider(androidx.compose.ui.graphics.Color(0xFF191D17L)),
        )
}

fun GlanceModifier.background(color: ColorProvider) = element("background", color.color)

class ImageProvider(val resId: Int)

@androidx.compose.runtime.Composable
fun Image(provider: ImageProvider, contentDescription: String?, modifier: GlanceModifier = GlanceModifier) {
    androidx.compose.ui.node.EmitNode("Image", modifier.ui, text = contentDescription)
}
