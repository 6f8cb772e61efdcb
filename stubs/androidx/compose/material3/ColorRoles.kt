// Stand-in for the material3 roles Material3.kt's theme does not carry: the bright surface (the scheme's surface;
// nothing is drawn), the emphasized title style, and the expressive motion scheme (animations end at once).
package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Reuses surface; material3 keeps a separate bright surface colour.
 */
val ColorScheme.surfaceBright: Color get() = surface

val Typography.titleMediumEmphasized: TextStyle get() = titleMedium

class MotionScheme {
    fun <T> defaultSpatialSpec(): FiniteAnimationSpec<T> = object : FiniteAnimationSpec<T> {}
}

val MaterialTheme.motionScheme: MotionScheme
    @Composable @ReadOnlyComposable get() = MotionScheme()
