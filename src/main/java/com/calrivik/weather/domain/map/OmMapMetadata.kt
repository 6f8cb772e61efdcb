/*
 * Fetches the newest map-data run for a model domain and checks which weather metrics it can draw.
 * fetchOmMapMetadata downloads latest.json on the IO dispatcher and decodes it into OmMapMetadata.
 * supports then maps a metric to its served variable name through getOmVariable and looks that
 * name up in the decoded variables.
 */
package com.calrivik.weather.domain.map

import com.calrivik.library.network.NetworkClient
import com.calrivik.library.network.SimpleResponse
import com.calrivik.weather.domain.WeatherMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** The newest run of a domain's map data, as `/data_spatial/DOMAIN/latest.json` answers: its time steps (ISO, UTC) and variables. */
@Serializable
data class OmMapMetadata(
    @SerialName("valid_times") val validTimes: List<String>,
    val variables: List<String>,
) {
    /**
     * Needs an exact string match, e.g. TEMPERATURE passes only if variables contains
     * "temperature_2m".
     */
    fun supports(metric: WeatherMetric): Boolean = getOmVariable(metric) in variables
}

/** A weather model whose fields the map shows, by the name its data is served under. */
sealed class OmDomain(val name: String)

/** DWD's global ICON model. */
data object DwdIconGlobal : OmDomain("dwd_icon")

/**
 * Skips unknown keys, so extra fields in latest.json don't break decoding.
 */
val metadataJson = Json { ignoreUnknownKeys = true }

suspend fun fetchOmMapMetadata(domain: OmDomain): OmMapMetadata? {
    // Network errors and decode errors both end in null, like a non-2xx status.
    return try {
        val response: SimpleResponse = withContext(Dispatchers.IO) {
            NetworkClient.get("https://map-tiles.open-meteo.com/data_spatial/${domain.name}/latest.json")
        }
        if (response.status in 200..299) {
            metadataJson.decodeFromString<OmMapMetadata>(response.body)
        } else null
    } catch (e: Throwable) { null }
}

fun getOmVariable(metric: WeatherMetric): String {
    // The when has no else branch, so each WeatherMetric value needs its own branch here.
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
