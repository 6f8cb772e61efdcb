package com.calrivik.library.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpOffset
import kotlin.math.log2
import kotlin.math.max

/**
 * Observable camera state: the camera position, the display mode and the
 * viewport, plus the projection derived from them.
 */
@Stable
internal class CameraState(position: CameraPosition) {
    var position by mutableStateOf(position)
    /** True while the map renders as a globe. */
    var globeEnabled by mutableStateOf(false)
    /** The celestial body the map shows. */
    var body by mutableStateOf(MapBody.Earth)
    /** Viewport size in device-independent pixels, or null before it is known. */
    internal var viewportDp by mutableStateOf<Size?>(null)
    /**
     * Returns the labels placed at a screen position; null while no such query
     * is available.
     */
    var labelQueryProvider by mutableStateOf<((Float, Float) -> List<PlacedLabel>)?>(null)
    /**
     * Tells whether a screen position hits a pickable feature; null while no
     * such query is available.
     */
    var markerPickProvider by mutableStateOf<((Float, Float) -> Boolean)?>(null)

    /**
     * The world-to-screen projection for the current viewport, or null before
     * the viewport is known. Rebuilt when a camera term or the viewport
     * changes. The globe projection is used only below zoom 8.
     */
    val projection: Projection? by derivedStateOf {
        viewportDp?.let {
            Projection(position.target, position.zoom, it.width, it.height,
                position.pitch, position.bearing,
                labelQueryProvider, markerPickProvider, globeEnabled && position.zoom < 8.0)
        }
    }

    /** Records the viewport size; outside globe mode, a zoom below the fill
        minimum is raised to it right away. */
    internal fun setViewport(size: Size) {
        viewportDp = size
        // The globe does not need to fill the viewport, so its zoom is left as it is.
        if (!globeEnabled) {
            val fill = fillZoom(size)
            if (position.zoom < fill) position = position.copy(zoom = fill)
        }
    }

    /**
     * Animates the zoom by [zoomDelta] over [durationMillis], keeping the
     * geographic point under [anchorDp] (a screen position in dp) in place;
     * bearing and pitch hold still. The target zoom is clamped to [maxZoom]
     * and to [minZoom], in mercator also to at least the fill zoom.
     */
    internal suspend fun animateZoomBy(zoomDelta: Double, anchorDp: DpOffset, minZoom: Double, maxZoom: Double, durationMillis: Int) {
        // Nothing can be anchored before the viewport size is known, so the call ends without
        // animating.
        val size = viewportDp ?: return
        // The start position is captured once; every frame derives from it, so edits made to
        // position during the animation are overwritten.
        val start = position
        val from = start.zoom
        val target = from + zoomDelta
        // The globe may zoom below the fill zoom, since empty space around the sphere is expected;
        // in mercator the lower bound is the larger of minZoom and the fill zoom.
        val to = if (globeEnabled) target.coerceIn(minZoom, maxZoom)
        else target.coerceIn(max(minZoom, fillZoom(size)), maxZoom)
        // A delta that the clamp cancels out, for example zooming in at maxZoom, returns before
        // any frame is produced.
        if (to == from) return
        val animatable = Animatable(0f)
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = durationMillis),
        ) {
            // The animatable runs from 0 to 1, so the zoom is a linear blend of from and to eased
            // by the tween; each frame re-anchors from the same start.
            val zoom = from + (to - from) * value
            position = anchoredZoom(this@CameraState, start, zoom, anchorDp, size)
        }
    }

    companion object {
        /** Lowest mercator zoom at which [viewport] is completely covered. */
        fun fillZoom(viewport: Size): Double {
            val longest = max(viewport.width, viewport.height).toDouble()
            // An empty or not yet measured viewport returns zoom 0 instead of log2 of zero.
            if (longest <= 0.0) return 0.0
            // A 512-dp world tile doubles at each zoom step: a 2048-dp longest side gives log2(4)
            // = 2, and a viewport under 512 dp gives 0.
            return (log2(longest / 512.0)).coerceAtLeast(0.0)
        }
    }
}
