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
