/*
 * Shows a full-screen weather map centred on a coordinate, with a coloured data overlay, a metric
 * selector and a timeline. One WeatherMapState is shared by the three effects started here and by
 * the UI: the metadata effect fills in metadata and the time step, and the decode effect turns the
 * box, metric, step and metadata into an overlay bitmap, its bounds and a loading flag. The page
 * only reads those fields, apart from the selector writing selectedMetric. The timeline receives
 * the same state object. The camera lives in a separate saveable CameraState, which the camera
 * effects link to the map state.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.calrivik.library.map.CameraPosition
import com.calrivik.library.map.CameraState
import com.calrivik.library.map.CameraStateSaver
import com.calrivik.library.map.GeoPoint
import com.calrivik.library.map.ImageOverlay
import com.calrivik.library.map.MapOptions
import com.calrivik.library.map.MapStyle
import com.calrivik.library.map.VectorMap
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.Route
import com.calrivik.weather.domain.colorRamp
import com.calrivik.weather.domain.mapMetrics
import com.calrivik.weather.domain.metricValueFormatter
import com.calrivik.weather.platform.rememberPressureUnit
import com.calrivik.weather.platform.rememberTempUnit
import com.calrivik.weather.platform.rememberUse24Hour
import com.calrivik.weather.platform.rememberWindUnit
import com.calrivik.weather.ui.components.MeasureSelector
import kotlinx.datetime.TimeZone

/**
 * metricName seeds the first selected metric, time is passed on to pick the first timeline step,
 * and latitude and longitude only set the starting camera.
 */
@Composable
fun WeatherMapPage(
    backStack: NavBackStack<Route>,
    latitude: Double,
    longitude: Double,
    time: String?,
    metricName: String,
) {
    val tempUnit = rememberTempUnit()
    val windUnit = rememberWindUnit()
    val pressureUnit = rememberPressureUnit()
    val use24Hour = rememberUse24Hour()
    // The map state is kept with remember only, so it is rebuilt from metricName when the activity
    // is recreated. The camera goes through CameraStateSaver and keeps the user's pan and zoom.
    val mapState = remember { WeatherMapState(metricName) }
    // GeoPoint is built longitude first. This position and zoom 12 are used only when no saved
    // camera state exists.
    val initialPosition = CameraPosition(GeoPoint(longitude, latitude), 12.0)
    val cameraState = rememberSaveable(saver = CameraStateSaver) { CameraState(initialPosition) }

    // The effects run on every composition, but their LaunchedEffect blocks restart only on their
    // own keys. The decode effect picks up the metadata that the metadata effect writes through
    // its snapshotFlow.
    WeatherMapMetadataEffect(mapState, time)
    WeatherMapCameraEffects(cameraState, mapState)
    WeatherMapDecodeEffect(mapState)

    val metric = mapState.selectedMetric
    // Until metadata arrives the timeline gets an empty list of steps.
    val validTimes = mapState.metadata?.validTimes ?: emptyList()
    // The zone is read once and kept for as long as this page stays in composition.
    val timeZone = remember { TimeZone.currentSystemDefault() }
    val colorRamp = metric.colorRamp
    val formatter = metricValueFormatter(metric, tempUnit, windUnit, pressureUnit)

    Box(Modifier.fillMaxSize()) {
        val bitmap = mapState.overlay
        // An overlay is drawn only when both the bitmap and its bounds are set. Otherwise the map
        // shows no overlay.
        val bounds = if (bitmap != null) mapState.overlayBounds else null
        val overlay = if (bitmap != null && bounds != null) ImageOverlay(bitmap.asImageBitmap(), bounds) else null
        VectorMap(
            cameraState,
            Modifier.fillMaxSize(),
            MapStyle.Muted,
            options = MapOptions(),
            overlay = overlay,
        )

        Column(
            Modifier.align(Alignment.TopStart)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FilledTonalIconButton(onClick = { backStack.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                val metadata = mapState.metadata
                // Before metadata loads, every map metric is offered. After that, only the metrics
                // the metadata supports are offered.
                val metrics = if (metadata != null) mapMetrics.filter { metadata.supports(it) } else mapMetrics
                // Writing selectedMetric changes the decode effect's request, so collectLatest
                // cancels any fetch still running and decodes the new metric.
                MeasureSelector(metric, metrics, { mapState.selectedMetric = it })
            }
            // loading is true only while a network fetch is in progress. A cache hit returns
            // before the flag is set, so no spinner appears.
            if (mapState.loading) {
                CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            }
        }

        // The 0.94 alpha lets the map show faintly through the timeline panel.
        Surface(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(12.dp),
            shape = MaterialTheme.shapes.largeIncreased,
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
            tonalElevation = 3.dp,
        ) {
            MapTimeline(validTimes, mapState, timeZone, use24Hour, metric, formatter, colorRamp)
        }
    }
}
