// Stand-in for androidx.compose.animation.core: nothing is drawn, so animated values take their target at once.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

interface FiniteAnimationSpec<T>

@Composable
fun animateDpAsState(targetValue: Dp, animationSpec: FiniteAnimationSpec<Dp>? = null): State<Dp> = rememberUpdatedState(targetValue)
