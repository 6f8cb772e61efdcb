// Stand-in for androidx.compose.animation.core: nothing is drawn, so animated values of the UI take their target at
// once; an Animatable runs its tween on the device's frame clock (Choreographer), as the map's zoom animation needs.
package androidx.compose.animation.core

import android.view.Choreographer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface FiniteAnimationSpec<T>

@Composable
fun animateDpAsState(targetValue: Dp, animationSpec: FiniteAnimationSpec<Dp>? = null): State<Dp> = rememberUpdatedState(targetValue)

/** A tween of [durationMillis], eased fast-out-slow-in (the curve through (0.4, 0) and (0.2, 1)). */
class TweenSpec<T>(val durationMillis: Int) : FiniteAnimationSpec<T> {
    fun ease(fraction: Float): Float {
        fun curve(a: Float, b: Float, t: Float) = 3 * a * (1 - t) * (1 - t) * t + 3 * b * (1 - t) * t * t + t * t * t
        var low = 0f
        var high = 1f
        repeat(24) { val mid = (low + high) / 2; if (curve(0.4f, 0.2f, mid) < fraction) low = mid else high = mid }
        return curve(0f, 1f, (low + high) / 2)
    }
}

fun <T> tween(durationMillis: Int = 300): TweenSpec<T> = TweenSpec(durationMillis)

/** A value that animates frame by frame; [animateTo] calls its block at each frame with the new value. */
class Animatable(initialValue: Float) {
    // This is a plain property: reading it triggers no recomposition, unlike androidx, where the
    // value is snapshot state.
    var value = initialValue
        private set

    suspend fun animateTo(targetValue: Float, animationSpec: TweenSpec<Float>, block: Animatable.() -> Unit = {}) {
        val from = value
        var start = -1L
        do {
            val frame = nextFrameNanos()
            if (start < 0) start = frame
            val fraction = if (animationSpec.durationMillis <= 0) 1f
                else ((frame - start) / 1e6f / animationSpec.durationMillis).coerceAtMost(1f)
            value = from + (targetValue - from) * animationSpec.ease(fraction)
            block()
        } while (fraction < 1f)
    }

    private suspend fun nextFrameNanos(): Long = suspendCancellableCoroutine { continuation ->
        val callback = Choreographer.FrameCallback { continuation.resume(it) }
        Choreographer.getInstance().postFrameCallback(callback)
        continuation.invokeOnCancellation { Choreographer.getInstance().removeFrameCallback(callback) }
    }
}
