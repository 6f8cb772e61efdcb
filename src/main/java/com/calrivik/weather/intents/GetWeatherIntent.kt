/*
 * Fetches the forecast for the given coordinates through WeatherApi and converts it to
 * WeatherData, catching any exception so that callers get an error WeatherData instead of a thrown
 * failure.
 */
package com.calrivik.weather.intents

import com.calrivik.library.intents.weather.WeatherData
import com.calrivik.library.util.AssistantIntent
import com.calrivik.weather.network.WeatherApi

/**
 * Fetches the forecast for a latitude/longitude, formatted into the
 * shared [WeatherData] output.
 */
class GetWeatherIntent : AssistantIntent<LatLonInput, WeatherData>(
    LatLonInput.serializer(),
    WeatherData.serializer()
) {
    override suspend fun performCalculation(input: LatLonInput): WeatherData {
        return try {
            val response = WeatherApi.forecast(input.latitude, input.longitude)
            // Passes no display name, unlike the by-name intent, which passes a geocoded label.
            response.toWeatherData(this, null)
        } catch (e: Exception) {
            // There is no query text here, so the error gets a null name; a null exception message
            // falls back to a fixed text.
            errorWeatherData(null, e.message ?: "Failed to fetch forecast")
        }
    }
}
