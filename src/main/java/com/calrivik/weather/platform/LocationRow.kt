package com.calrivik.weather.platform

import com.calrivik.weather.data.SavedLocation

/** One row in the Locations screen: a saved location with a short weather summary shown alongside it. */
data class LocationRow(
    val location: SavedLocation,
    /** Human weather description (e.g. "Partly cloudy"). */
    val description: String,
    /** Weather code, to icon the row; null if unknown. */
    val weatherCode: Int?,
    val isDay: Boolean,
)
