package com.calrivik.weather.domain.map

import com.calrivik.library.network.NetworkClient
import com.calrivik.library.network.SimpleResponse
import com.calrivik.weather.domain.WeatherMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Unknown keys are ignored so that extra fields in the response do not make decoding fail.
 */
val metadataJson = Json { ignoreUnknownKeys = true }

suspend fun fetchOmMapMetadata(domain: OmDomain): OmMapMetadata? {
    // Any failure, including network errors, a non-2xx status or JSON that does not match
    // OmMapMetadata, yields null rather than throwing, so callers must handle a missing result.
    return try {
        val response: SimpleResponse = withContext(Dispatchers.IO) {
            NetworkClient.get("https://map-tiles.open-meteo.com/data_spatial/latest.json")
        }
        if (response.status in 200..299) {
            metadataJson.decodeFromString<OmMapMetadata>(response.body)
        } else null
    } catch (e: Throwable) { null }
}

fun getOmVariable(metric: WeatherMetric): String {
    // This when has no else branch, so adding a WeatherMetric entry forces a new mapping here.
    return when (metric) {
        WeatherMetric.TEMPERATURE -> "temperature_2m"
        WeatherMetric.FEELS_LIKE -> "apparent_temperature"
        WeatherMetric.HUMIDITY -> "relative_humidity_2m"
        WeatherMetric.DEW_POINT -> "dew_point_2m"
        WeatherMetric.PRECIPITATION -> "precipitation"
        WeatherMetric.WIND_SPEED -> "wind_speed_10m"
        WeatherMetric.WIND_GUSTS -> "wind_gusts_10m"
        WeatherMetric.PRESSURE -> "pressure_msl"
        WeatherMetric.VISIBILITY -> "visibility"
        WeatherMetric.CLOUD_COVER -> "cloud_cover"
        WeatherMetric.UV_INDEX -> "uv_index"
    }
}
