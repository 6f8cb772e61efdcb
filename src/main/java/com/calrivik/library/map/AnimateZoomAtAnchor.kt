/*
 * Animates a one-level zoom toward a screen point over 250 ms. The pixel anchor is converted to
 * dp, and the zoom is kept inside the allowed range.
 */
package com.calrivik.library.map

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal class AnimateZoomAtAnchor(
    private val state: CameraState,
    private val anchor: Offset,
    private val zoom: ClosedFloatingPointRange<Double>,
    private val density: Float
) {
    suspend fun run(scope: CoroutineScope) {
        val focus = anchor.toDp(density)
        state.animateZoomBy(
            zoomDelta = 1.0,
            anchorDp = focus,
            minZoom = zoom.start,
            maxZoom = zoom.endInclusive,
            durationMillis = 250,
        )
    }
}
