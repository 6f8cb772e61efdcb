package com.calrivik.weather.data

import androidx.room3.Entity

/** The last forecast (and air quality) fetched for a point, keyed by its rounded coordinates (see roundCoord). */
@Entity(primaryKeys = ["latRounded", "lonRounded"])
data class WeatherCache(
    val latRounded: Double,
    val lonRounded: Double,
    val forecastJson: String,
    val airQualityJson: String?,
    val fetchedAtEpochMs: Long,
)
