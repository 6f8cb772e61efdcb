/*
 * Describes the serialized JSON shapes that WeatherApi decodes. Every series field has an
 * empty-list default, and every optional block defaults to null, so missing keys still decode. A
 * missing utc_offset_seconds becomes 0, and parseLocalIsoToEpochSec then reads local times as UTC.
 * Within a block, each series lines up by index with that block's time list. todayIndex, seriesFor
 * and toWeatherData look values up by that shared index.
 */
package com.calrivik.weather.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The JSON shapes of the Open-Meteo forecast, air-quality and geocoding answers, with the fields the app
// reads. Series hold null where the server has no value; a block the request did not ask for is null.

@Serializable
data class ForecastResponse(
    @SerialName("utc_offset_seconds") val utcOffsetSeconds: Int = 0,
    val current: Current? = null,
    @SerialName("minutely_15") val minutely15: Minutely15? = null,
    val hourly: Hourly? = null,
    val daily: Daily? = null,
)

/**
 * No field has a default. If the current block is present but lacks any of these keys, the whole
 * response fails to decode. time is a local ISO date-time, and readers take the date as the text
 * before 'T'. isDay counts as day only when it equals 1.
 */
@Serializable
data class Current(
    val time: String,
    @SerialName("temperature_2m") val temperature: Double,
    @SerialName("apparent_temperature") val apparentTemperature: Double,
    @SerialName("relative_humidity_2m") val relativeHumidity: Int,
    @SerialName("dew_point_2m") val dewPoint: Double,
    @SerialName("weather_code") val weatherCode: Int,
    @SerialName("wind_speed_10m") val windSpeed: Double,
    @SerialName("wind_direction_10m") val windDirection: Int,
    @SerialName("pressure_msl") val pressureMsl: Double,
    val visibility: Double,
    @SerialName("cloud_cover") val cloudCover: Int,
    @SerialName("wind_gusts_10m") val windGusts: Double,
    @SerialName("is_day") val isDay: Int,
)

/**
 * The time and precipitation lists are parallel. Both are empty when the block has no such key.
 */
@Serializable
data class Minutely15(
    val time: List<String> = emptyList(),
    val precipitation: List<Double?> = emptyList(),
)

@Serializable
data class Hourly(
    val time: List<String> = emptyList(),
    @SerialName("temperature_2m") val temperature: List<Double?> = emptyList(),
    @SerialName("apparent_temperature") val apparentTemperature: List<Double?> = emptyList(),
    @SerialName("relative_humidity_2m") val relativeHumidity: List<Int?> = emptyList(),
    @SerialName("dew_point_2m") val dewPoint: List<Double?> = emptyList(),
    @SerialName("weather_code") val weatherCode: List<Int?> = emptyList(),
    @SerialName("precipitation_probability") val precipitationProbability: List<Int?> = emptyList(),
    val precipitation: List<Double?> = emptyList(),
    @SerialName("wind_speed_10m") val windSpeed: List<Double?> = emptyList(),
    @SerialName("wind_direction_10m") val windDirection: List<Int?> = emptyList(),
    @SerialName("wind_gusts_10m") val windGusts: List<Double?> = emptyList(),
    @SerialName("pressure_msl") val pressureMsl: List<Double?> = emptyList(),
    val visibility: List<Double?> = emptyList(),
    @SerialName("cloud_cover") val cloudCover: List<Int?> = emptyList(),
    @SerialName("uv_index") val uvIndex: List<Double?> = emptyList(),
    @SerialName("is_day") val isDay: List<Int?> = emptyList(),
)

/**
 * time holds plain dates, which are matched against the date part of the current or selected time.
 * sunrise, sunset, moonrise and moonset are local ISO date-time strings in the same zone.
 */
@Serializable
data class Daily(
    val time: List<String> = emptyList(),
    @SerialName("weather_code") val weatherCode: List<Int?> = emptyList(),
    @SerialName("temperature_2m_max") val temperatureMax: List<Double?> = emptyList(),
    @SerialName("temperature_2m_min") val temperatureMin: List<Double?> = emptyList(),
    @SerialName("apparent_temperature_max") val apparentTemperatureMax: List<Double?> = emptyList(),
    @SerialName("precipitation_probability_max") val precipitationProbabilityMax: List<Int?> = emptyList(),
    @SerialName("precipitation_sum") val precipitationSum: List<Double?> = emptyList(),
    @SerialName("uv_index_max") val uvIndexMax: List<Double?> = emptyList(),
    val sunrise: List<String?> = emptyList(),
    val sunset: List<String?> = emptyList(),
    @SerialName("daylight_duration") val daylightDuration: List<Double?> = emptyList(),
    @SerialName("moon_phase") val moonPhase: List<Double?> = emptyList(),
    val moonrise: List<String?> = emptyList(),
    val moonset: List<String?> = emptyList(),
)

/**
 * current is null when the answer has no current block.
 */
@Serializable
data class AirQualityResponse(val current: AirQualityCurrent? = null)

/**
 * Each reading is nullable with a null default, so a pollen type the location does not report
 * decodes as null instead of failing.
 */
@Serializable
data class AirQualityCurrent(
    @SerialName("us_aqi") val usAqi: Int? = null,
    @SerialName("alder_pollen") val alderPollen: Double? = null,
    @SerialName("birch_pollen") val birchPollen: Double? = null,
    @SerialName("grass_pollen") val grassPollen: Double? = null,
    @SerialName("mugwort_pollen") val mugwortPollen: Double? = null,
    @SerialName("olive_pollen") val olivePollen: Double? = null,
    @SerialName("ragweed_pollen") val ragweedPollen: Double? = null,
)

/** The geocoding answer; Open-Meteo leaves `results` out when nothing matches. */
@Serializable
data class GeocodingResponse(val results: List<GeocodingResult> = emptyList())

/**
 * name, latitude and longitude are required, so a result without them fails to decode. country may
 * be absent.
 */
@Serializable
data class GeocodingResult(
    val name: String,
    val country: String? = null,
    val latitude: Double,
    val longitude: Double,
)
