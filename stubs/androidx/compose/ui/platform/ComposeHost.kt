// Stand-in for Compose UI's AndroidComposeView: hosts a real Composition of UiNodes with a Recomposer whose
// dispatcher, frame clock and snapshot notifications all run on the main Looper (so Robolectric drives them).
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.node.UiNode
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

private object MainLooperDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** One frame is one posted main-looper message, timed by SystemClock. */
private object MainLooperFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
        suspendCancellableCoroutine { cont ->
            val handler = Handler(Looper.getMainLooper())
            // Frame time is uptime in whole milliseconds as nanoseconds, and any posted message is
            // a frame, unlike Android's Choreographer vsync frames.
            val frame = Runnable { cont.resumeWith(runCatching { onFrame(SystemClock.uptimeMillis() * 1_000_000L) }) }
            handler.post(frame)
            cont.invokeOnCancellation { handler.removeCallbacks(frame) }
        }
}

/** Like Compose UI's GlobalSnapshotManager: writes outside composition are sent on the main Looper. */
private object GlobalSnapshotManager {
    private val started = AtomicBoolean(false)
    private val scheduled = AtomicBoolean(false)

    fun ensureStarted() {
        if (!started.compareAndSet(false, true)) return
        Snapshot.registerGlobalWriteObserver {
            if (scheduled.compareAndSet(false, true)) {
                Handler(Looper.getMainLooper()).post {
                    scheduled.set(false)
                    Snapshot.sendApplyNotifications()
                }
            }
        }
    }
}

class ComposeHost private constructor(
    val context: Context,
    val root: UiNode,
    private val scope: CoroutineScope,
    private val recomposer: Recomposer,
    private val composition: Composition,
) {
    fun setContent(content: @Composable () -> Unit) {
        composition.setContent {
            // LocalLifecycleOwner is provided only when the context is a LifecycleOwner, whereas
            // Compose UI throws without a lifecycle owner.
            val owner = context as? LifecycleOwner
            if (owner != null) {
                // Compose UI also provides density, view and others.
                CompositionLocalProvider(LocalContext provides context, LocalConfiguration provides context.resources.configuration, LocalLifecycleOwner provides owner, content = content)
            } else {
                CompositionLocalProvider(LocalContext provides context, LocalConfiguration provides context.resources.configuration, content = content)
            }
        }
    }

    fun dispose() {
        composition.dispose()
        recomposer.cancel()
        scope.cancel()
    }

    companion object {
        fun create(context: Context, parent: CompositionContext? = null): ComposeHost {
            GlobalSnapshotManager.ensureStarted()
            val scope = CoroutineScope(MainLooperDispatcher + MainLooperFrameClock + Job())
            val recomposer = Recomposer(scope.coroutineContext)
            scope.launch(start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
            val root = UiNode()
            val composition = Composition(UiApplier(root), parent ?: recomposer)
            return ComposeHost(context, root, scope, recomposer, composition)
        }
    }
}
