/*
 * Installs the vertical tilt detector only when tilt is enabled and scroll or zoom is too;
 * otherwise the handler returns at once. Tilt steps go to a VectorMapLambda built from the camera
 * state and density.
 */
package com.calrivik.library.map

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TiltGestureInputHandler(
    val gestures: GestureOptions,
    val cameraState: CameraState,
    val density: Float,
): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if ((gestures.isScrollEnabled || gestures.isZoomEnabled) && gestures.isTiltEnabled) {
            val cb = VectorMapLambda(
                cameraState,
                density
            )
            detectVerticalTiltGestures(cb)
        }
    }
}
