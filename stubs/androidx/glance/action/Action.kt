// Stand-in for androidx.glance.action: actions run when a widget element is tapped.
package androidx.glance.action

import androidx.compose.ui.node.ClickElement
import androidx.glance.GlanceModifier

fun interface Action {
    fun run(context: android.content.Context)
}

/** Taps run the action in the context of the app the widget belongs to. */
fun GlanceModifier.clickable(onClick: Action): GlanceModifier = then(GlanceModifier(ClickElement(true, { onClick.run(host.WidgetHostContext.context) })))
