package com.calrivik.weather.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.calrivik.library.map.CameraState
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
                refreshOverlay(state)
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
