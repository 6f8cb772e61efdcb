/*
 * Chooses the tap handling by whether zoom is enabled. With zoom off, only single taps are read
 * and forwarded as clicks. With zoom on, one detector separates single taps, double taps and
 * quick-zoom drags. A double tap launches a zoom animation whose Job is kept in zoomAnim so that
 * later gestures can cancel it. A quick zoom snapshots the camera into a shared holder, which
 * QuickZoomLambda reads as its starting point.
 */
package com.calrivik.library.map

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class MapGestureInputHandler(
    val gestures: GestureOptions,
    val cameraState: CameraState,
    val onMapClick: (coord: org.maplibre.spatialk.geojson.Position) -> Unit,
    val onMapClickWithScreen: (screenPosition: IntOffset) -> Unit,
    val density: Float,
    val zoomAnim: MutableState<Job?>,
    val scope: CoroutineScope,
    val zoom: ClosedFloatingPointRange<Double>
): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (!gestures.isZoomEnabled) {
            detectTapGestures(
                onTap = TapClickLambda(
                    cameraState,
                    onMapClick,
                    onMapClickWithScreen,
                    density
                )
            )
        } else {
            // Shared between the quick-zoom start callback, which refreshes it, and
            // QuickZoomLambda, which reads it. As a result, each drag is measured from the camera
            // as it was when that drag began.
            val camera = Ref.ObjectRef<CameraPosition>()
            camera.element = cameraState.position
            // The previous animation is cancelled before the new Job replaces it in zoomAnim.
            val lambdaDoubleTap: (Offset) -> Unit = { anchor ->
                zoomAnim.value?.cancel()
                zoomAnim.value = scope.launch {
                    AnimateZoomAtAnchor(
                        cameraState,
                        anchor,
                        zoom,
                        density
                    ).run(this)
                }
            }
            val lambdaQuickZoomStart: () -> Unit = {
                zoomAnim.value?.cancel()
                camera.element = cameraState.position
            }
            val lambdaQuickZoom = QuickZoomLambda(
                cameraState,
                camera,
                density,
                zoom
            )
            detectTapAndQuickZoomGestures(
                onTap = TapClickLambda(
                    cameraState,
                    onMapClick,
                    onMapClickWithScreen,
                    density
                ),
                onQuickZoomStart = lambdaQuickZoomStart,
                onQuickZoom = lambdaQuickZoom,
                onDoubleTap = lambdaDoubleTap
            )
        }
    }
}
