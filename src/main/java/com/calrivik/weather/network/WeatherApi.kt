/*
 * Builds the Open-Meteo request URLs, fetches them on the IO dispatcher, rejects non-2xx statuses
 * and decodes the body into the response type asked for. Each public call is a suspend function
 * that may throw on network, status or decoding failure.
 */
package com.calrivik.weather.network

import com.calrivik.library.network.NetworkClient
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** The Open-Meteo forecast, air-quality and geocoding calls, decoded into the app's response types. */
object WeatherApi {
    /**
     * Unknown keys are skipped, so server fields the data classes do not declare never fail
     * decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private const val CURRENT = "temperature_2m,apparent_temperature,relative_humidity_2m,dew_point_2m,weather_code," +
        "wind_speed_10m,wind_direction_10m,pressure_msl,visibility,cloud_cover,wind_gusts_10m,is_day"
    /**
     * Hourly asks for every current variable plus three more, which matches the Hourly fields.
     */
    private const val HOURLY = "$CURRENT,precipitation_probability,precipitation,uv_index"
    private const val DAILY = "weather_code,temperature_2m_max,temperature_2m_min,apparent_temperature_max," +
        "precipitation_probability_max,precipitation_sum,uv_index_max,sunrise,sunset,daylight_duration,moon_phase,moonrise,moonset"
    private const val AIR = "us_aqi,alder_pollen,birch_pollen,grass_pollen,mugwort_pollen,olive_pollen,ragweed_pollen"

    /**
     * With timezone=auto, the answer's times are local to the coordinates and its offset is filled
     * in. Coordinates are written with Double's toString.
     */
    suspend fun forecast(lat: Double, lon: Double): ForecastResponse = get(
        "https://api.open-meteo.com/v1/forecast?latitude=$lat&longitude=$lon&timezone=auto" +
            "&current=$CURRENT&minutely_15=precipitation&hourly=$HOURLY&daily=$DAILY"
    )

    suspend fun airQuality(lat: Double, lon: Double): AirQualityResponse = get(
        "https://air-quality-api.open-meteo.com/v1/air-quality?latitude=$lat&longitude=$lon&timezone=auto&current=$AIR"
    )

    /**
     * The query is URL-encoded as UTF-8, so spaces and non-ASCII names survive. count caps the
     * number of results.
     */
    suspend fun geocode(query: String, count: Int): GeocodingResponse = get(
        "https://geocoding-api.open-meteo.com/v1/search?name=${URLEncoder.encode(query, "UTF-8")}&count=$count&format=json"
    )

    private suspend inline fun <reified T> get(url: String): T = withContext(Dispatchers.IO) {
        val response = NetworkClient.get(url)
        if (response.status !in 200..299) throw IOException("HTTP ${response.status} from ${url.substringBefore('?')}")
        json.decodeFromString<T>(response.body)
    }
}
