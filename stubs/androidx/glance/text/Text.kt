// Stand-in for androidx.glance.text: Glance's Text, as a plain node.
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.unit.TextUnit
import androidx.glance.ColorProvider
import androidx.glance.GlanceModifier

enum class FontWeight { Normal, Medium, Bold }

data class TextStyle(val color: ColorProvider? = null, val fontSize: TextUnit? = null, val fontWeight: FontWeight? = null)

@Composable
fun Text(text: String, modifier: GlanceModifier = GlanceModifier, style: TextStyle? = null, maxLines: Int = Int.MAX_VALUE) {
    /**
     * style and maxLines are ignored here; Glance applies both.
     */
    EmitNode("Text", modifier.ui, text)
}
