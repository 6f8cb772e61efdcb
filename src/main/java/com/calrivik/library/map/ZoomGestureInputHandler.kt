/*
 * Feeds the centroid, pan, pinch factor and rotation from the platform transform detector into a
 * single GestureZoomLambda, which applies each frame to the camera. The detector runs until the
 * pointer-input scope is cancelled.
 */
package com.calrivik.library.map

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.Job

internal class ZoomGestureInputHandler(
    private val gestures: GestureOptions,
    private val zoomAnim: MutableState<Job?>,
    private val cameraState: CameraState,
    private val zoom: ClosedFloatingPointRange<Double>,
    private val density: Float
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val cb = GestureZoomLambda(
            gestures,
            zoomAnim,
            cameraState,
            zoom,
            density
        )
        detectTransformGestures(onGesture = cb)
    }
}
