package com.calrivik.library.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/** The web-mercator world at [zoom] is a square of this many dp: 512 at zoom 0, doubling at each level. */
private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

/** World pixels (dp at [zoom], from the north-west corner) of a geographic point; latitude is held to the mercator limit. */
fun project(longitude: Double, latitude: Double, zoom: Double): WorldPx {
    val world = worldSize(zoom)
    // 85.05112878° is where the mercator square ends. tan grows without bound toward ±90°, so y
    // would run off to infinity.
    val phi = Math.toRadians(latitude.coerceIn(-85.05112878, 85.05112878))
    // At zoom 0, longitude 0 and latitude 0 give (256, 256), the centre of the 512 dp square.
    return WorldPx((longitude + 180.0) / 360.0 * world, (1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * world)
}

/** The geographic point at world pixels [x], [y] at [zoom]; the inverse of [project], longitude wrapped. */
fun unproject(x: Double, y: Double, zoom: Double): GeoPoint {
    val world = worldSize(zoom)
    // A y of 0 gives about 85.05°, and half the world's height gives 0°.
    val latitude = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y / world))))
    // Kotlin's % keeps the sign of the dividend, so wrapLongitude adds 360 before its second %. An
    // x of 1.5 worlds gives 360, which wraps to -180.
    return GeoPoint(wrapLongitude(x / world * 360.0 - 180.0), latitude)
}

/** Radius in dp of the globe at [zoom], sized so that its scale at [latitude] matches the mercator map's there. */
fun globeRadius(zoom: Double, latitude: Double): Double = worldSize(zoom) / (2.0 * PI) / cos(Math.toRadians(latitude))

/** [longitude] in degrees, wrapped into [-180, 180). */
fun wrapLongitude(longitude: Double): Double = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0

/** A screen offset in pixels as dp. */
fun Offset.toDp(density: Float): DpOffset = DpOffset((x / density).dp, (y / density).dp)

/** The geographic point at a screen position in dp. */
fun Projection.positionFromScreenLocation(offset: DpOffset): GeoPoint = positionFromScreenLocation_jo_Fl9I(offset.packedValue)

/** The screen position in dp of a geographic point (far off screen when it cannot be seen). */
fun Projection.screenLocationFromPosition(point: GeoPoint): DpOffset = DpOffset(screenLocationFromPosition_gVRvYmI(point))
