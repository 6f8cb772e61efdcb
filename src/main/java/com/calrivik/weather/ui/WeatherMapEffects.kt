package com.calrivik.weather.ui

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.calrivik.library.network.NetworkClient
import com.calrivik.weather.domain.ColorStop
import com.calrivik.weather.domain.colorRamp
import com.calrivik.weather.domain.map.fetchOmMapMetadata
import com.calrivik.weather.domain.map.getOmVariable
import java.io.IOException
import java.time.OffsetDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant

/** Columns and rows of the grid that a region's values are fetched in: the overlay image's size. */
private const val GRID = 64

/**
 * Loads the map metadata of the state's domain and, until the user scrubs, stands the timeline at the step nearest
 * [time] (the route's hour "2024-05-01T15:00" or day "2024-05-01" on the device's clock), or else now.
 */
@Composable
internal fun WeatherMapMetadataEffect(state: WeatherMapState, time: String?) {
    // Keyed on the domain, so metadata reloads when the domain changes.
    LaunchedEffect(state.domain) {
        // If no metadata comes back, the previous metadata and time index stay as they are.
        val metadata = fetchOmMapMetadata(state.domain) ?: return@LaunchedEffect
        state.metadata = metadata
        // After the user has scrubbed, a domain reload keeps the chosen step instead of jumping
        // back to [time].
        if (state.userScrubbed) return@LaunchedEffect
        val wanted = time?.let { if ('T' in it) LocalDateTime.parse(it) else LocalDate.parse(it).atTime(0, 0) }
            ?.toInstant(TimeZone.currentSystemDefault()) ?: Clock.System.now()
        val steps = metadata.validTimes.map(::parseValidTime)
        // The step with the smallest absolute distance wins, and on a tie the earlier index wins.
        // With no steps the index is 0.
        state.timeIndex = steps.indices.minByOrNull { (steps[it] - wanted).absoluteValue } ?: 0
    }
}

/** A valid time of the map data, ISO with its offset, seconds optional ("2024-05-01T14:00Z"). */
internal fun parseValidTime(time: String): Instant = Instant.fromEpochSeconds(OffsetDateTime.parse(time).toEpochSecond())

/**
 * Follows the decode request (visible box, metric, time step, metadata): its region, fetched or from the cache, coloured
 * with the metric's ramp, becomes the overlay; loading shows meanwhile, and a newer request cancels an older one.
 */
@Composable
internal fun WeatherMapDecodeEffect(state: WeatherMapState) {
    // Keyed on Unit, so decoding starts once per entry into composition.
    LaunchedEffect(Unit) {
        snapshotFlow { DecodeRequest(state.visibleBbox, state.selectedMetric, state.timeIndex, state.metadata) }
            .collectLatest { request ->
                val region = decode(state, request)
                // An incomplete or failed decode clears both the image and its bounds, so no stale
                // image stays over a new box.
                state.overlay = region?.let { colored(it, request.metric.colorRamp) }
                state.overlayBounds = region?.bbox
            }
    }
}

/**
 * The values of [request]'s variable at its time step over its box, from the map data server (one line a row, north
 * first, values west to east, separated by spaces) or the cache; null while the request is incomplete or on failure.
 */
private suspend fun decode(state: WeatherMapState, request: DecodeRequest): DecodedRegion? {
    val bbox = request.bbox ?: return null
    val validTime = request.meta?.validTimes?.getOrNull(request.timeIndex) ?: return null
    val url = "https://map-tiles.open-meteo.com/data_spatial/${state.domain.name}/values?time=$validTime" +
        "&variable=${getOmVariable(request.metric)}&bbox=${bbox.west},${bbox.south},${bbox.east},${bbox.north}&size=$GRID,$GRID"
    // The cache key is the full URL, so domain, time, variable, box and grid size all separate
    // entries. A cache hit returns without touching [loading].
    state.cache[url]?.let { return it }
    state.loading = true
    return try {
        val response = withContext(Dispatchers.IO) { NetworkClient.get(url) }
        // A non-2xx status returns null, and the finally block still clears loading.
        if (response.status !in 200..299) return null
        // Each non-blank line is one row. Width comes from the first row and height from the row
        // count, so 64 lines of 64 values give a 64×64 region.
        val rows = response.body.lines().filter { it.isNotBlank() }.map { row -> row.trim().split(' ').map(String::toFloat) }
        DecodedRegion(rows.flatten().toFloatArray(), rows.first().size, rows.size, bbox).also { state.cache[url] = it }
    } catch (e: IOException) {
        null
    } finally {
        state.loading = false
    }
}

/** The region as an image, north up, a pixel a value. */
private fun colored(region: DecodedRegion, ramp: List<ColorStop>): Bitmap =
    Bitmap.createBitmap(IntArray(region.values.size) { colorAt(ramp, region.values[it].toDouble()) }, region.width, region.height, Bitmap.Config.ARGB_8888)

/** [ramp]'s colour (ARGB) at [value]: an end's colour beyond it, else a blend of the two stops around the value. */
internal fun colorAt(ramp: List<ColorStop>, value: Double): Int {
    val upper = ramp.indexOfFirst { it.value >= value }
    // An index of -1 means every stop is below [value], so the last colour is used. An index of 0
    // means [value] is at or below the first stop.
    if (upper <= 0) return (if (upper == 0) ramp.first() else ramp.last()).color.toInt()
    val (low, high) = ramp[upper - 1] to ramp[upper]
    // The blend fraction is the value's position between the two stops. For stops at 0 and 10, a
    // value of 2.5 gives 0.25.
    return ArgbEvaluator().evaluate(((value - low.value) / (high.value - low.value)).toFloat(), low.color.toInt(), high.color.toInt()) as Int
}
