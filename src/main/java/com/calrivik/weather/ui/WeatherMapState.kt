/*
 * Holds the weather map screen's state: the selected metric, map metadata, time step, visible
 * bounds, the rendered overlay and its bounds, the loading flag and the region's timezone. Each of
 * these is Compose state, so reading it during composition recomposes when it changes. Two plain
 * maps memoize timezone lookups and fetched regions. They are not snapshot state, so writing to
 * them triggers no recomposition.
 */
package com.calrivik.weather.ui

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.calrivik.library.map.GeoBounds
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.mapMetrics
import com.calrivik.weather.domain.map.OmDomain
import com.calrivik.weather.domain.map.DwdIconGlobal
import com.calrivik.weather.domain.map.OmMapMetadata
import java.util.TimeZone

/**
 * initialMetric is a WeatherMetric enum name, matched case-sensitively by valueOf.
 */
internal class WeatherMapState(initialMetric: String) {

    /**
     * Fixed at construction to DwdIconGlobal and never reassigned.
     */
    val domain: OmDomain = defaultDomain()

    var selectedMetric by mutableStateOf(pickInitialMetric(initialMetric))
    var metadata by mutableStateOf<OmMapMetadata?>(null)
    var timeIndex by mutableStateOf(0)
    var userScrubbed by mutableStateOf(false)
    /** Lat/long rectangle the camera currently shows. */
    var visibleBbox by mutableStateOf<GeoBounds?>(null)
    var overlay by mutableStateOf<Bitmap?>(null)
    var overlayBounds by mutableStateOf<GeoBounds?>(null)
    var loading by mutableStateOf(false)
    /** Timezone of the region on screen. */
    var regionTz by mutableStateOf<TimeZone?>(null)

    /** Memoized timezone lookups. */
    val tzCache = LinkedHashMap<Pair<Byte, Short>, TimeZone>()
    /** Memoized fetched tiles. */
    val cache = LinkedHashMap<String, DecodedRegion>()

    private companion object {
        // Falls back to temperature for unknown names and for metrics the map cannot show.
        fun pickInitialMetric(initialMetric: String): WeatherMetric =
            runCatching { WeatherMetric.valueOf(initialMetric) }.getOrDefault(WeatherMetric.TEMPERATURE)
                .takeIf { it in mapMetrics } ?: WeatherMetric.TEMPERATURE

        fun defaultDomain(): OmDomain = DwdIconGlobal
    }
}
