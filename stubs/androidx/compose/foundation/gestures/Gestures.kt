// Stand-in for androidx.compose.foundation.gestures: the gesture detectors the map calls, over the pointer-input
// stand-in. Each gesture starts at a press and lasts until every pointer is up; a change that another handler has
// consumed ends a tap, and ends a transform gesture.
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/** Runs [block] for each gesture, waiting after it (or after its cancellation) until every pointer is up. */
suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    val context = currentCoroutineContext()
    awaitPointerEventScope {
        while (context.isActive) {
            try {
                block()
            } catch (e: CancellationException) {
                if (!context.isActive) throw e
            }
            while (currentEvent.changes.any { it.pressed }) awaitPointerEvent()
        }
    }
}

/** The first pointer of the event in which every pointer went down (consumed or not, unless [requireUnconsumed]). */
suspend fun AwaitPointerEventScope.awaitFirstDown(requireUnconsumed: Boolean = true): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        if (event.changes.all { if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed() }) return event.changes[0]
    }
}

/** The first pointer once every pointer is up, or null when another handler consumes a change first. */
suspend fun AwaitPointerEventScope.waitForUpOrCancellation(): PointerInputChange? {
    while (true) {
        val event = awaitPointerEvent()
        if (event.changes.all { it.changedToUp() }) return event.changes[0]
        // Only consumption cancels here; androidx also returns null when a pointer leaves the
        // bounds.
        if (event.changes.any { it.isConsumed }) return null
    }
}

/** Reports each tap (a press and release that no other handler took) at the release position. */
suspend fun PointerInputScope.detectTapGestures(onTap: (Offset) -> Unit) {
    awaitEachGesture {
        awaitFirstDown().consume()
        val up = waitForUpOrCancellation() ?: return@awaitEachGesture
        up.consume()
        onTap(up.position)
    }
}

/**
 * Reports pans, pinches and rotations of the pressed pointers, event by event, once together they move past the touch
 * slop: the centroid (before the move), its movement, the spread's factor and the mean turn in degrees. The changes
 * are consumed; a change another handler consumed ends the gesture.
 */
suspend fun PointerInputScope.detectTransformGestures(onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit) {
    awaitEachGesture {
        var zoom = 1f
        var rotation = 0f
        var panX = 0f
        var panY = 0f
        var pastTouchSlop = false
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val canceled = event.changes.any { it.isConsumed }
            val moving = event.changes.filter { it.pressed && it.previousPressed }
            if (!canceled && moving.isNotEmpty()) {
                val before = centroid(moving.map { it.previousPosition })
                val after = centroid(moving.map { it.position })
                val spreadBefore = spread(moving.map { it.previousPosition }, before)
                val zoomChange = if (spreadBefore > 0f) spread(moving.map { it.position }, after) / spreadBefore else 1f
                val rotationChange = turn(moving, before, after)
                val pan = Offset(after.x - before.x, after.y - before.y)
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    panX += pan.x
                    panY += pan.y
                    val slop = viewConfiguration.touchSlop
                    pastTouchSlop = abs(1f - zoom) * spreadBefore > slop || abs(rotation * PI.toFloat() * spreadBefore / 180f) > slop ||
                        hypot(panX, panY) > slop
                }
                if (pastTouchSlop) {
                    if (rotationChange != 0f || zoomChange != 1f || pan.x != 0f || pan.y != 0f) onGesture(before, pan, zoomChange, rotationChange)
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }
}

private fun centroid(points: List<Offset>) = Offset(points.map { it.x }.average().toFloat(), points.map { it.y }.average().toFloat())

/** Mean distance of [points] from their [centroid]. */
private fun spread(points: List<Offset>, centroid: Offset) = points.map { hypot(it.x - centroid.x, it.y - centroid.y) }.average().toFloat()

/** Mean angle in degrees by which the pointers turned about their centroid; none for a single pointer. */
private fun turn(moving: List<PointerInputChange>, before: Offset, after: Offset): Float {
    if (moving.size < 2) return 0f
    return moving.map {
        val from = atan2(it.previousPosition.y - before.y, it.previousPosition.x - before.x)
        val to = atan2(it.position.y - after.y, it.position.x - after.x)
        ((Math.toDegrees((to - from).toDouble()) + 540.0) % 360.0 - 180.0)
    }.average().toFloat()
}
