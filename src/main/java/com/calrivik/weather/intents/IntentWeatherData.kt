/*
 * Turns a decoded forecast into the assistant's WeatherData, or into an error result. Current
 * values are copied as they are. Today's high and low come from the daily entry whose date equals
 * the date part of the current time.
 */
package com.calrivik.weather.intents

import com.calrivik.library.intents.weather.WeatherData
import com.calrivik.library.util.AssistantIntent
import com.calrivik.weather.network.ForecastResponse

/** The forecast's current conditions and the day of the current time from its daily series. */
@Suppress("UNUSED_PARAMETER")
fun ForecastResponse.toWeatherData(intent: AssistantIntent<*, WeatherData>, displayName: String?): WeatherData {
    // day is null only when daily is null. When current is null or its date is not listed, indexOf
    // gives -1, and getOrNull(-1) leaves the high and low null.
    val day = daily?.time?.indexOf(current?.time?.substringBefore('T'))
    return WeatherData(
        location = displayName,
        time = current?.time,
        temperature = current?.temperature,
        apparentTemperature = current?.apparentTemperature,
        weatherCode = current?.weatherCode,
        isDay = current?.let { it.isDay == 1 },
        temperatureMax = day?.let { daily?.temperatureMax?.getOrNull(it) },
        temperatureMin = day?.let { daily?.temperatureMin?.getOrNull(it) },
        windSpeed = current?.windSpeed,
    )
}

/**
 * Only the location and the error message are set.
 */
fun errorWeatherData(query: String?, message: String): WeatherData = WeatherData(location = query, error = message)
