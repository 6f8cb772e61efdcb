/*
 * Tells apart a single tap, a double tap and a double-tap-then-drag quick zoom in one gesture
 * loop. After the first press lifts, it waits for a second press. Without one, the release point
 * is reported as a tap. Otherwise quickZoomLoop tracks the second press, and if that drag never
 * passed the touch slop it counts as a double tap.
 */
package com.calrivik.library.map

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapAndQuickZoomGestures(
    onTap: (Offset) -> Unit,
    onQuickZoomStart: () -> Unit,
    onQuickZoom: (Offset, Float) -> Unit,
    onDoubleTap: (Offset) -> Unit
) {
    awaitEachGesture {
        val down = awaitFirstDown()
        down.consume()

        // A cancelled first press ends the gesture with no callback.
        val up1 = waitForUpOrCancellation() ?: return@awaitEachGesture
        up1.consume()

        val secondDown = awaitSecondDown(up1)
        // Single tap
        if (secondDown == null) {
            onTap(up1.position)
            return@awaitEachGesture
        }
        secondDown.consume()
        val drag = QuickZoomDrag(viewConfiguration.touchSlop)

        // The zoom anchor is the first release point, not where the second press landed.
        quickZoomLoop(secondDown, drag, up1.position, onQuickZoomStart, onQuickZoom)

        // A quick double-tap that never moved is a zoom-in action.
        if (!drag.started) onDoubleTap(up1.position)
    }
}
