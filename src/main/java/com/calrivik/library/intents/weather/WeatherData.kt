package com.calrivik.library.intents.weather

import kotlinx.serialization.Serializable

/**
 * An assistant intent's weather answer: conditions now (°C, km/h) and today's range at [location], or,
 * when [error] is set, only the location asked for and the reason.
 */
@Serializable
data class WeatherData(
    val location: String? = null,
    val time: String? = null,
    val temperature: Double? = null,
    val apparentTemperature: Double? = null,
    val weatherCode: Int? = null,
    val isDay: Boolean? = null,
    val temperatureMax: Double? = null,
    val temperatureMin: Double? = null,
    val windSpeed: Double? = null,
    val error: String? = null,
)
