package com.calrivik.weather.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.calrivik.library.map.CameraState
import com.calrivik.library.map.GeoBounds
import com.calrivik.library.map.GeoPoint
import com.calrivik.library.map.positionFromScreenLocation
import java.time.ZoneOffset
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
@Composable
internal fun WeatherMapCameraEffects(
    camera: CameraState,
    state: WeatherMapState,
) {
    // Refresh the overlay once the camera has settled.
    LaunchedEffect(camera, state) {
        // Debouncing drops intermediate positions during a pan, and collectLatest cancels a
        // refresh still running when a newer position arrives.
        snapshotFlow { camera.position }
            .debounce(400L)
            .collectLatest {
                refreshOverlay(state, camera)
            }
    }
    // Refresh the on-screen region's timezone once the camera has settled.
    LaunchedEffect(camera, state) {
        // Only the target is watched, so zoom-only changes with the same target do not refetch the
        // timezone.
        snapshotFlow { camera.position.target }
            .debounce(500L)
            .collectLatest {
                // Waits longer than the overlay refresh, so the overlay request starts first after
                // a move.
                refreshRegionTz(state, it)
            }
    }
}

/** Keeps the visible box: the rectangle around the geographic points at the screen's corners, which the overlay covers. */
internal fun refreshOverlay(state: WeatherMapState, camera: CameraState) {
    val projection = camera.projection ?: return
    val (w, h) = projection.widthDp to projection.heightDp
    val corners = listOf(0f to 0f, w to 0f, 0f to h, w to h)
        .map { (x, y) -> projection.positionFromScreenLocation(DpOffset(x.dp, y.dp)) }
    state.visibleBbox = GeoBounds(corners.minOf { it.longitude }, corners.minOf { it.latitude }, corners.maxOf { it.longitude }, corners.maxOf { it.latitude })
}

/** The region's time zone: the nautical zone of [target]'s longitude (an hour per 15 degrees), kept per whole degree. */
internal fun refreshRegionTz(state: WeatherMapState, target: GeoPoint) {
    val key = target.latitude.roundToInt().toByte() to target.longitude.roundToInt().toShort()
    state.regionTz = state.tzCache.getOrPut(key) { TimeZone.getTimeZone(ZoneOffset.ofHours((target.longitude / 15).roundToInt())) }
}
