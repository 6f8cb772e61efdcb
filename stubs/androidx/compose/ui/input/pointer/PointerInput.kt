// Stand-in for androidx.compose.ui.input.pointer: Modifier.pointerInput puts a handler on a node, and pointer events
// sent to the node's PointerInputElement reach it as on a device (there is no touch screen here: the host runner sends
// them). As in Compose, a handler starts on its node's first event and suspends in awaitPointerEvent between events;
// the changes of one event are shared by the node's handlers, so what one consumes the next sees consumed.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmInline
value class PointerId(val value: Long)

/** One pointer in one event: where it is and whether it is pressed, now and at the event before. */
class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousPosition: Offset,
    val previousPressed: Boolean,
) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

fun PointerInputChange.changedToDown() = !isConsumed && !previousPressed && pressed
fun PointerInputChange.changedToDownIgnoreConsumed() = !previousPressed && pressed
fun PointerInputChange.changedToUp() = !isConsumed && previousPressed && !pressed
fun PointerInputChange.positionChanged() = !isConsumed && position != previousPosition

class PointerEvent(val changes: List<PointerInputChange>)

interface AwaitPointerEventScope {
    val currentEvent: PointerEvent
    val viewConfiguration: ViewConfiguration
    suspend fun awaitPointerEvent(): PointerEvent
    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T?
}

interface PointerInputScope {
    val viewConfiguration: ViewConfiguration
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

/** A pointer-input handler on a node. [key1] would restart it in Compose; here a new element is a new handler. */
@Suppress("UNUSED_PARAMETER")
fun Modifier.pointerInput(key1: Any?, block: PointerInputEventHandler): Modifier = this then PointerInputElement(block)

class PointerInputElement(private val handler: PointerInputEventHandler) :
    Modifier.Element, PointerInputScope, AwaitPointerEventScope {
    private var job: Job? = null
    private var waiting: CancellableContinuation<PointerEvent>? = null
    override var currentEvent = PointerEvent(emptyList())
        private set
    override val viewConfiguration: ViewConfiguration get() = AndroidViewConfiguration

    override fun describe() = "pointer input"

    /** Hands [event] to the handler, which runs on the main thread until it waits for the next one. */
    fun dispatch(event: PointerEvent) {
        currentEvent = event
        if (job == null) {
            job = CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) {
                with(handler) { invoke() }
            }
        }
        waiting?.let {
            waiting = null
            it.resume(event)
        }
    }

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = block()

    // No pass is taken: every event arrives once, where Compose sends it through Initial, Main and
    // Final passes.
    override suspend fun awaitPointerEvent(): PointerEvent = suspendCancellableCoroutine { continuation ->
        waiting = continuation
        continuation.invokeOnCancellation { if (waiting === continuation) waiting = null }
    }

    override suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T? =
        kotlinx.coroutines.withTimeoutOrNull(timeMillis) { block() }
}
