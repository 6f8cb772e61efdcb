// Stand-in for more of androidx.compose.foundation.layout's modifiers (see Layout.kt): kept as layout elements; the
// window insets that the system bars take, by name.
package androidx.compose.foundation.layout

import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = this then LayoutElement("offset", x to y)
fun Modifier.heightIn(min: Dp = Dp(Float.NaN), max: Dp = Dp(Float.NaN)): Modifier = this then LayoutElement("heightIn", min to max)
fun Modifier.widthIn(min: Dp = Dp(Float.NaN), max: Dp = Dp(Float.NaN)): Modifier = this then LayoutElement("widthIn", min to max)

class WindowInsets private constructor(val name: String) {
    companion object {
        val statusBars = WindowInsets("statusBars")
        val navigationBars = WindowInsets("navigationBars")
    }
}

fun Modifier.windowInsetsPadding(insets: WindowInsets): Modifier = this then LayoutElement("windowInsetsPadding", insets.name)
