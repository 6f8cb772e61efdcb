package com.calrivik.weather.ui

import com.calrivik.library.map.GeoBounds
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.map.OmMapMetadata

/**
 * A fully-specified decode job: which [metric] to decode at [timeIndex],
 * for the area [bbox], using the map metadata [meta].
 */
data class DecodeRequest(
    val bbox: GeoBounds?,
    val metric: WeatherMetric,
    val timeIndex: Int,
    val meta: OmMapMetadata?,
)
