/*
 * Applies one frame of a pan, pinch and rotate gesture to the camera. Below zoom 8 with the globe
 * on, the pan turns the globe about its centre and rotation is dropped. Otherwise the target is
 * panned in projected world pixels. In both paths the pinch becomes zoom levels, is re-anchored on
 * the centroid, and the result is written back to the camera position.
 */
package com.calrivik.library.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.max
import kotlin.math.ln
import kotlin.math.cos
import kotlinx.coroutines.Job

internal class GestureZoomLambda(
    private val gestures: GestureOptions,
    private val zoomAnim: MutableState<Job?>,
    private val cameraState: CameraState,
    private val zoom: ClosedFloatingPointRange<Double>,
    private val density: Float
) : (Offset, Offset, Float, Float) -> Unit  {
    override fun invoke(
        centroid: Offset,
        scroll: Offset,
        zoomChange: Float,
        rotationChange: Float
    ) {
        // With scroll, zoom and rotate all disabled, the call returns before any animation is
        // cancelled.
        if (!(gestures.isScrollEnabled || gestures.isZoomEnabled || gestures.isRotateEnabled)) return
        // Cancel any in-flight animation before overriding
        zoomAnim.value?.cancel()
        val c = centroid.toDp(density)
        // The pan is divided by density so all later maths works in dp.
        val s = Offset(scroll.x / density, scroll.y / density)
        // Effective interaction rotation: zero in low-zoom globe mode.
        val effectiveRotation =
            if (cameraState.globeEnabled && cameraState.position.zoom < 8.0) 0f
            else rotationChange
        // An unknown viewport size drops the frame, even though the animation has already been
        // cancelled above.
        val sizeDp: Size = cameraState.viewportDp ?: return
        // Flat mode never permits sub-fill zoom — would otherwise expose
        // the Mercator pole band as black.
        val minZoom =
            if (!cameraState.globeEnabled) max(zoom.start, CameraState.fillZoom(sizeDp)) else zoom.start
        var newZoom = cameraState.position.zoom
        if (cameraState.globeEnabled && cameraState.position.zoom < 8.0) {
            // Globe mode at low zoom: interpret the pan as a rotation about
            // the planet center, scaled by the planet's angular size at the
            // current zoom/latitude.
            val current = cameraState.position
            var newTarget = current.target
            if (gestures.isScrollEnabled && (s.x != 0f || s.y != 0f)) {
                val R = globeRadius(current.zoom, current.target.latitude)
                if (!(R <= 0.0)) {
                    // One dp of pan turns the globe by 1/R radians; for example, R = 500 gives
                    // about 0.115 degrees per dp.
                    val degPerPixel = Math.toDegrees(1.0 / R)
                    // Longitude steps widen by 1/cos(latitude). The 0.05 floor caps this at 20
                    // times near the poles.
                    val cosL = cos(Math.toRadians(current.target.latitude)).coerceAtLeast(0.05)
                    val newLon = wrapLongitude(
                        current.target.longitude - s.x * degPerPixel * (1.0 / cosL)
                    )
                    // Latitude is held inside the Web Mercator limit of about ±85.05 degrees.
                    val newLat = (current.target.latitude + s.y * degPerPixel)
                        .coerceIn(-85.05112878, 85.05112878)
                    newTarget = GeoPoint(newLon, newLat)
                }
            }
            if (gestures.isZoomEnabled && zoomChange != 1f && zoomChange > 0f) {
                // Dividing the log by ln 2 gives zoom levels: a pinch factor of 2 adds 1, and 0.5
                // subtracts 1. The zoomChange > 0 check keeps ln away from zero or negative input.
                val deltaZoom = ln(zoomChange.toDouble()) / 0.6931471805599453
                val targetZoom = (deltaZoom + newZoom).coerceIn(minZoom, zoom.endInclusive)
                if (targetZoom != newZoom) {
                    // Re-anchor on the user's current gesture point so the
                    // globe "sticks" to the cursor while zooming.
                    val anchored = cameraState.anchoredZoom(
                        current.copy(target = newTarget),
                        targetZoom,
                        c,
                        sizeDp,
                    )
                    newTarget = anchored.target
                    newZoom = anchored.zoom
                }
            }
            // Builds a fresh position with both trailing values set to 0.0 instead of copying the
            // current one.
            cameraState.position = CameraPosition(newTarget, newZoom, 0.0, 0.0)
            return
        }

        // Flat mode: pan in world pixels at the current zoom, with the map rotation undone.
        val pan = unrotatePan(cameraState.position.bearing, s)
        val px = project(
            cameraState.position.target.longitude,
            cameraState.position.target.latitude,
            newZoom
        )
        var x = px.x
        var y = px.y
        if (gestures.isScrollEnabled) {
            x -= pan.x
            y -= pan.y
        }
        // The pan is applied before the zoom, so the zoom then anchors on the already-panned
        // point.
        var point = unproject(x, y, newZoom)
        if (gestures.isZoomEnabled && zoomChange != 1f && zoomChange > 0f) {
            val deltaZoom = ln(zoomChange.toDouble()) / 0.6931471805599453
            val targetZoom = (deltaZoom + newZoom).coerceIn(minZoom, zoom.endInclusive)
            if (targetZoom != newZoom) {
                val anchored = cameraState.anchoredZoom(
                    cameraState.position.copy(target = point),
                    targetZoom,
                    c,
                    sizeDp,
                )
                point = anchored.target
                newZoom = anchored.zoom
            }
        }
        val bearing = cameraState.position.bearing
        // Subtracts the rotation and wraps the result into [0, 360): bearing 10 with rotation 30
        // gives (−20 % 360 + 360) % 360 = 340.
        val newBearing = if (gestures.isRotateEnabled && effectiveRotation != 0f) {
            ((bearing - effectiveRotation) % 360.0 + 360.0) % 360.0
        } else bearing
        cameraState.position = cameraState.position.copy(target = point, zoom = newZoom, bearing = newBearing)
    }
}
