package com.calrivik.weather.data

import com.calrivik.weather.domain.weatherConditionForCode

/** A point on the map; search results are matched by it. */
data class Coordinates(val latitude: Double, val longitude: Double)

/** A place found by the location search, and its current weather when that is known. */
data class GeocodedLocation(
    val name: String,
    val country: String,
    val coordinates: Coordinates,
    val current_weather: CurrentWeather? = null,
)

/** Current weather shown next to a search result: temperature in °C and the WMO weather code. */
data class CurrentWeather(val temperature: Double, val weathercode: Int)

/** The weather condition's name for a WMO code, shown after a result's temperature. */
val Int.weatherConditionName: String get() = weatherConditionForCode(this).name
