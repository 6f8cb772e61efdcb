package com.calrivik.weather.intents

import com.calrivik.library.intents.weather.WeatherData
import com.calrivik.library.util.AssistantIntent
import com.calrivik.weather.network.WeatherApi

/**
 * Fetches weather for a free-text location ("weather in Paris") by geocoding
 * the query to the top match, then querying the forecast for it.
 */
class GetWeatherByNameIntent : AssistantIntent<LocationQueryInput, WeatherData>(
    LocationQueryInput.serializer(),
    WeatherData.serializer()
) {
    /**
     * Failures never throw out of this method: a missing match or any exception becomes error
     * weather data carrying the original query.
     */
    override suspend fun performCalculation(input: LocationQueryInput): WeatherData {
        val query = input.name
        return try {
            // Only the top geocoding hit is used, so an ambiguous name resolves to whatever ranks
            // first.
            val geocode = WeatherApi.geocode(query, count = 1)
            val match = geocode.results.firstOrNull()
                ?: return errorWeatherData(query, "No location matched '$query'")
            val response = WeatherApi.forecast(match.latitude, match.longitude)
            // "Name, Country", skipping missing or blank parts
            val label = listOfNotNull(match.name, match.country)
                .filter { it.isNotBlank() }
                .joinToString(", ")
            // Falls back to the bare name when both parts are blank, e.g. name "" and country
            // null.
            response.toWeatherData(this, displayName = label.ifBlank { match.name })
        } catch (e: Exception) {
            errorWeatherData(query, e.message ?: "Failed to fetch forecast")
        }
    }
}
