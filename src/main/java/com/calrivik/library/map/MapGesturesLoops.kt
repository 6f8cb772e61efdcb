package com.calrivik.library.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

/**
 * Follows the second press of a double tap until it lifts: once it has moved past the slop vertically the quick zoom
 * starts ([onStart], once), then [onZoom] gets the [anchor] and the vertical distance in pixels from where the press
 * began. The changes are consumed.
 */
internal suspend fun AwaitPointerEventScope.quickZoomLoop(
    down: PointerInputChange,
    drag: QuickZoomDrag,
    anchor: Offset,
    onStart: () -> Unit,
    onZoom: (Offset, Float) -> Unit,
) {
    drag.origin = down.position.y
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: return
        if (!change.pressed) {
            change.consume()
            return
        }
        val dy = change.position.y - drag.origin
        if (!drag.started && abs(dy) > drag.slop) {
            drag.started = true
            onStart()
        }
        if (drag.started) onZoom(anchor, dy)
        change.consume()
    }
}

/**
 * Follows a press until every pointer lifts: while two or more are down, their mean vertical movement since the
 * event before is the step. Once the steps add up past the slop the drag tilts: [onTilt] gets each step in pixels
 * and, as the pitch change, the step upward, and the changes are consumed.
 */
internal suspend fun AwaitPointerEventScope.tiltLoop(drag: TiltTracker, onTilt: (Float, Float) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val previous = drag.previous as MutableMap<PointerId, Offset>
    while (true) {
        val pressed = awaitPointerEvent().changes.filter { it.pressed }
        if (pressed.isEmpty()) return
        val steps = pressed.mapNotNull { change -> previous.put(change.id, change.position)?.let { change.position.y - it.y } }
        if (steps.size < 2) continue
        val dy = steps.average().toFloat()
        if (!drag.tilting) {
            drag.accumulated += dy
            drag.tilting = abs(drag.accumulated) > drag.slop
        }
        if (drag.tilting) {
            onTilt(dy, -dy)
            pressed.forEach { it.consume() }
        }
    }
}
