// Stand-in for the material3 colour roles and styles that Material3.kt's scheme does not carry: each is taken from
// the nearest role the scheme has (nothing is drawn), and the expressive motion scheme (animations end at once).
package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

val ColorScheme.surfaceContainer: Color get() = surfaceContainerHigh
val ColorScheme.surfaceBright: Color get() = surface
val ColorScheme.primaryContainer: Color get() = primary
val ColorScheme.onPrimaryContainer: Color get() = onPrimary

val Typography.titleMediumEmphasized: TextStyle get() = titleMedium

class MotionScheme {
    fun <T> defaultSpatialSpec(): FiniteAnimationSpec<T> = object : FiniteAnimationSpec<T> {}
}

val MaterialTheme.motionScheme: MotionScheme
    @Composable @ReadOnlyComposable get() = MotionScheme()
