/*
 * Turns the vertical drag of a quick zoom into a camera zoom around the double-tap point. Each
 * frame is measured from the position saved when the drag started, not added to the last frame.
 */
package com.calrivik.library.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class QuickZoomLambda(
    private val state: CameraState,
    private val camera: Ref.ObjectRef<CameraPosition>,
    private val density: Float,
    private val zoom: ClosedFloatingPointRange<Double>
) : (Offset, Float) -> Unit {
    override fun invoke(anchor: Offset, dyPx: Float) {
        val start = camera.element
        val focus = anchor.toDp(density)
        val dyDp = dyPx / density
        val sizeDp: Size = state.viewportDp ?: return
        // A zero height would make the division below meaningless, so the frame is skipped.
        if (sizeDp.height <= 0f) return
        // Zoom changes by four levels per viewport height dragged: 200 dp down on an 800 dp tall
        // view adds 1, and dragging up subtracts.
        val startZoom = start.zoom + (dyDp / sizeDp.height) * 4.0
        val legalZoom = if (state.globeEnabled) startZoom.coerceIn(zoom.start, zoom.endInclusive)
            else startZoom.coerceIn(
                max(zoom.start, CameraState.fillZoom(sizeDp)),
                zoom.endInclusive
            )
        val anchored = state.anchoredZoom(start, legalZoom, focus, sizeDp)

        state.position = anchored
    }
}
