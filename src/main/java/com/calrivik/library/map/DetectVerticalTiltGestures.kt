/*
 * Runs tiltLoop over each gesture with a fresh TiltTracker set to the touch slop, so accumulated
 * movement never carries over between gestures.
 */
package com.calrivik.library.map

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectVerticalTiltGestures(
    onTilt: (scrollAmount: Float, pitchDelta: Float) -> Unit
) {
    awaitEachGesture {
        // Already-consumed downs still start tracking.
        awaitFirstDown(requireUnconsumed = false)
        val drag = TiltTracker(viewConfiguration.touchSlop)
        tiltLoop(drag, onTilt)
    }
}
