package com.calrivik.library.map

import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import org.maplibre.spatialk.geojson.Position
import kotlin.math.cos
import kotlin.math.sin

/**
 * The camera [start] zoomed to [zoom] so that the geographic point under
 * [anchor] (a screen position in dp within [viewport]) stays under it.
 */
internal fun anchoredZoom(state: CameraState, start: CameraPosition, zoom: Double, anchor: DpOffset, viewport: Size): CameraPosition {
    // The same zoom-8 threshold as the projection decides between globe and mercator anchoring,
    // using the starting zoom.
    if (state.globeEnabled && start.zoom < 8.0) {
        // Globe: find the anchored point, see where it lands at the new zoom and
        // shift the target by the remaining screen distance.
        val point = Projection(start.target, start.zoom, viewport.width, viewport.height,
            0.0, 0.0, null, null, true).positionFromScreenLocation(anchor)
        val latitude = point.latitude
        val landed = Projection(point, zoom, viewport.width, viewport.height,
            0.0, 0.0, null, null, zoom < 8.0).screenLocationFromPosition(point)
        val radius = globeRadius(zoom, latitude)
        // The cosine is floored at 0.05 so a point near a pole does not divide by almost zero and
        // produce an enormous longitude shift.
        val latitudeCos = cos(Math.toRadians(latitude)).coerceAtLeast(0.05)
        // A screen x shift to the right moves the target west, which gives the negative sign; the
        // arc length is divided by the radius of that latitude circle.
        val deltaLongitude = -Math.toDegrees((anchor.x - landed.x).value / (latitudeCos * radius))
        val deltaLatitude = Math.toDegrees((anchor.y - landed.y).value / radius)
        return start.copy(
            target = GeoPoint(wrapLongitude(point.longitude + deltaLongitude),
                (latitude + deltaLatitude).coerceIn(-85.05112878, 85.05112878)),
            zoom = zoom,
        )
    }
    // The offset is measured from the viewport center because the target projects to the center.
    val dx = anchor.x.value - viewport.width / 2.0
    val dy = anchor.y.value - viewport.height / 2.0
    val pan = unrotatePan(start.bearing, Offset(dx.toFloat(), dy.toFloat()))
    val panX = pan.x.toDouble()
    val panY = pan.y.toDouble()
    val target = start.target
    val targetPx = project(target.longitude, target.latitude, start.zoom)
    // Adding the pan to the target in world pixels at the old zoom gives the geographic point
    // under the anchor.
    val anchorPoint = unproject(targetPx.x + panX, targetPx.y + panY, start.zoom)
    val anchorPx = project(anchorPoint.longitude, anchorPoint.latitude, zoom)
    // Subtracting the same pan at the new zoom places the target so that this point stays under
    // the anchor.
    return start.copy(target = unproject(anchorPx.x - panX, anchorPx.y - panY, zoom), zoom = zoom)
}

/** [anchoredZoom] for this state. */
@JvmName("anchoredZoomOf")
internal fun CameraState.anchoredZoom(start: CameraPosition, zoom: Double, anchor: DpOffset, viewport: Size): CameraPosition =
    anchoredZoom(this, start, zoom, anchor, viewport)

/** Reports a tap at [offset] (pixels): the geographic position under it, then the tap's screen position. */
internal fun CameraState.clickAt(
    onMapClick: (Position) -> Unit,
    onMapClickWithScreen: (IntOffset) -> Unit,
    density: Float,
    offset: Offset,
) {
    // Before the viewport is known nothing lies under the tap.
    val point = projection?.positionFromScreenLocation(offset.toDp(density)) ?: return
    onMapClick(Position(point.longitude, point.latitude))
    onMapClickWithScreen(IntOffset(offset.x.roundToInt(), offset.y.roundToInt()))
}

/** Rotates a screen offset by [bearingDegrees] into the map's unrotated frame. */
fun unrotatePan(bearingDegrees: Double, pixels: Offset): Offset {
    // At zero bearing the rotation is the identity, so the offset is returned unchanged.
    if (bearingDegrees == 0.0) return pixels
    val rad = Math.toRadians(bearingDegrees)
    val cos = cos(rad); val sin = sin(rad)
    return Offset((cos * pixels.x - sin * pixels.y).toFloat(),
        (sin * pixels.x + cos * pixels.y).toFloat())
}

/** Saves and restores a [CameraState]: its position plus the [CameraState.body]
    and [CameraState.globeEnabled] mode. */
internal val CameraStateSaver = listSaver<CameraState, Any>(
    save = { state ->
        val position = state.position
        listOf(
            position.target.longitude, position.target.latitude,
            position.zoom, position.bearing, position.pitch,
            state.body, state.globeEnabled,
        )
    },
    restore = { saved ->
        CameraState(
            CameraPosition(
                GeoPoint(saved[0] as Double, saved[1] as Double),
                saved[2] as Double, saved[3] as Double, saved[4] as Double,
            )
        ).also {
            // The casts depend on the order of save: positions 5 and 6 hold the body and the globe
            // flag.
            it.body = saved[5] as MapBody
            it.globeEnabled = saved[6] as Boolean
        }
    },
)
