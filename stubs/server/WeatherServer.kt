// Stands in for the weather servers: the Open-Meteo forecast (/v1/forecast), air-quality (/v1/air-quality) and
// geocoding (/v1/search) APIs, the map tiles' metadata (/data_spatial/DOMAIN/latest.json) and the map's fields
// (/data_spatial/DOMAIN/values: a variable's values over a box, as plain text). A local HTTP server (the
// JDK's com.sun.net.httpserver) on 127.0.0.1 whose answers are computed from the request's coordinates,
// variables and the clock by a simple deterministic model; geocoding searches places.tsv beside this file.
// start() points the app's NetworkClient at it through the system property weather.server.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each request goes through answer, which parses the query into a map, picks a handler by path and
 * turns an IllegalArgumentException from any handler into a 400 error body. A JSON object is sent
 * as JSON, and the plain String from mapValues is sent as text. Map fields, daily figures and
 * non-air-quality forecasts all draw on sample, so they agree for one place and time. start reads
 * the places file before the server takes requests, and sets weather.server only once the port is
 * known.
 */
class WeatherServer private constructor(private val http: HttpServer, private val places: List<List<String>>) {
    val baseUrl = "http://127.0.0.1:${http.address.port}"

    /** Stops answering; the setting keeps pointing here, so requests fail on this machine and never reach the real hosts. */
    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) = try {
        val q = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val path = exchange.requestURI.path
        val now = Instant.now().epochSecond
        val (status, body) = try {
            when {
                path == "/v1/forecast" -> 200 to forecast(q, now)
                path == "/v1/air-quality" -> 200 to forecast(q, now, airQuality = true)
                path == "/v1/search" -> 200 to search(q)
                path.matches(Regex("/data_spatial/[^/]+/latest\\.json")) -> 200 to mapMetadata(now)
                path.startsWith("/data_spatial/") && path.endsWith("/values") -> 200 to mapValues(q)
                else -> 404 to error("Not found")
            }
        } catch (e: IllegalArgumentException) {
            400 to error(e.message)
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is String) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    } finally {
        exchange.close()
    }

    private fun forecast(q: Map<String, String>, now: Long, airQuality: Boolean = false): JsonObject {
        val lat = q.coordinate("latitude", 90.0)
        val lon = q.coordinate("longitude", 180.0)
        // With timezone=auto, the offset here is the longitude's nearest whole hour (lon 10.7
        // gives 1 h, 3600 s), not the place's own time zone that Open-Meteo resolves.
        val offset = when (val tz = q["timezone"] ?: "GMT") {
            "auto" -> (lon / 15).roundToInt() * 3600
            else -> runCatching { ZoneId.of(tz).rules.getOffset(Instant.ofEpochSecond(now)).totalSeconds }
                .getOrElse { throw IllegalArgumentException("Invalid timezone") }
        }
        // An unparsable or out-of-range forecast_days falls back to 7 here, where Open-Meteo
        // refuses it with an error.
        val days = q["forecast_days"]?.toIntOrNull()?.takeIf { it in 1..16 } ?: 7
        val midnight = Math.floorDiv(now + offset, DAY) * DAY - offset
        val hourly = { name: String, t: Long -> if (airQuality) air(name, lat, lon, t) else sample(name, lat, lon, t) }
        fun series(vars: String, step: Long, count: Int, date: Boolean, value: (String, Long) -> JsonPrimitive) =
            buildJsonObject {
                val times = (0 until count).map { midnight + it * step }
                put("time", JsonArray(times.map { JsonPrimitive(iso(it, offset).let { s -> if (date) s.take(10) else s }) }))
                vars.split(',').forEach { name -> put(name, JsonArray(times.map { value(name, it) })) }
            }
        return buildJsonObject {
            put("latitude", lat)
            put("longitude", lon)
            put("utc_offset_seconds", offset)
            q["current"]?.let { vars ->
                val t = now - Math.floorMod(now, if (airQuality) 3600L else 900L)
                put("current", buildJsonObject {
                    put("time", iso(t, offset))
                    vars.split(',').forEach { put(it, hourly(it, t)) }
                })
            }
            q["minutely_15"]?.let { put("minutely_15", series(it, 900, days * 96, false, hourly)) }
            q["hourly"]?.let { put("hourly", series(it, 3600, days * 24, false, hourly)) }
            if (!airQuality) q["daily"]?.let { put("daily", series(it, DAY, days, true) { name, t -> daily(name, lat, lon, t, offset) }) }
        }
    }

    private fun error(reason: String?) = buildJsonObject { put("error", true); put("reason", reason) }

    /** Open-Meteo's search: names starting with the query (two letters at least), in the file's order. */
    private fun search(q: Map<String, String>): JsonObject {
        val name = q["name"]?.trim() ?: throw IllegalArgumentException("Parameter 'name' is missing")
        val count = q["count"]?.toIntOrNull()?.coerceIn(1, 100) ?: 10
        // Open-Meteo matches a two-letter query only exactly and a longer one fuzzily. Here, any
        // query of two letters or more matches as a case-insensitive prefix of the name, with no
        // fuzzy matching.
        val hits = if (name.length < 2) emptyList() else places.filter { it[0].startsWith(name, ignoreCase = true) }.take(count)
        return buildJsonObject {
            if (hits.isNotEmpty()) put("results", JsonArray(hits.map { p ->
                buildJsonObject {
                    // The id is the place's position in the file, counted from 1, not Open-Meteo's
                    // own location id.
                    put("id", places.indexOf(p) + 1)
                    put("name", p[0]); put("country", p[1])
                    put("latitude", p[2].toDouble()); put("longitude", p[3].toDouble())
                    put("timezone", p[4])
                }
            }))
        }
    }

    /** The newest map run: every 6 hours, with hourly valid times for two days. */
    private fun mapMetadata(now: Long): JsonObject {
        val run = now - Math.floorMod(now, 6 * 3600L)
        return buildJsonObject {
            put("reference_time", iso(run, 0) + "Z")
            put("valid_times", JsonArray((0..48).map { JsonPrimitive(iso(run + it * 3600L, 0) + "Z") }))
            put("variables", JsonArray(HOURLY.map(::JsonPrimitive)))
            put("completed", true)
        }
    }

    /**
     * A map field: `variable` at the valid `time` over `bbox` (west,south,east,north) on a grid of `size` (columns,rows),
     * each cell's value at its centre; one line a row, north first, the values west to east separated by spaces.
     */
    private fun mapValues(q: Map<String, String>): String {
        val t = runCatching { OffsetDateTime.parse(q["time"]).toEpochSecond() }.getOrElse { throw IllegalArgumentException("Parameter 'time' is missing or invalid") }
        val variable = q["variable"] ?: throw IllegalArgumentException("Parameter 'variable' is missing")
        val (west, south, east, north) = q.numbers("bbox", 4)
        val (columns, rows) = q.numbers("size", 2).map { it.toInt() }
        return (0 until rows).joinToString("") { row ->
            val lat = north - (row + 0.5) * (north - south) / rows
            (0 until columns).joinToString(" ", postfix = "\n") { sample(variable, lat, west + (it + 0.5) * (east - west) / columns, t).content }
        }
    }

    companion object {
        const val PROPERTY = "weather.server"
        private const val DAY = 86_400L
        private val HOURLY = listOf("temperature_2m", "apparent_temperature", "relative_humidity_2m", "dew_point_2m",
            "precipitation", "precipitation_probability", "weather_code", "wind_speed_10m", "wind_direction_10m",
            "wind_gusts_10m", "pressure_msl", "visibility", "cloud_cover", "uv_index", "is_day")

        /** Starts the server on [port] (0: any free one) and points `weather.server` at it. */
        fun start(port: Int = 0): WeatherServer {
            val file = File(System.getProperty("weather.places") ?: "stubs/server/places.tsv")
            val places = file.readLines().drop(1).filter { it.isNotBlank() }.map { it.split('\t') }
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = WeatherServer(http, places)
            http.createContext("/") { server.answer(it) }
            http.start()
            System.setProperty(PROPERTY, server.baseUrl)
            return server
        }

        // The model. Local solar time and the sun's declination drive temperature, daylight and UV; a slow
        // wave over place and time drives clouds, from which rain, humidity and the weather code follow.

        private fun Map<String, String>.coordinate(key: String, limit: Double) =
            this[key]?.toDoubleOrNull()?.takeIf { abs(it) <= limit }
                ?: throw IllegalArgumentException("Parameter '$key' is missing or out of range")

        private fun Map<String, String>.numbers(key: String, count: Int) =
            this[key]?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == count }
                ?: throw IllegalArgumentException("Parameter '$key' is missing or invalid")

        private fun iso(t: Long, offset: Int) =
            LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.ofTotalSeconds(offset)).toString().take(16)

        private fun r1(x: Double) = Math.round(x * 10) / 10.0
        private fun solarHour(lon: Double, t: Long) = (Math.floorMod(t, DAY) / 3600.0 + lon / 15 + 24) % 24
        private fun declination(t: Long) =
            23.44 * sin(2 * PI * (284 + Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC).dayOfYear) / 365)

        /** Half the day's daylight, in hours. */
        private fun halfDay(lat: Double, t: Long) =
            Math.toDegrees(acos((-tan(Math.toRadians(lat)) * tan(Math.toRadians(declination(t)))).coerceIn(-1.0, 1.0))) / 15

        /** One hourly variable at [t]; an unknown name is refused as Open-Meteo does. */
        fun sample(name: String, lat: Double, lon: Double, t: Long): JsonPrimitive {
            val h = solarHour(lon, t)
            val half = halfDay(lat, t)
            val temperature = r1(28 - 0.45 * abs(lat) + 15 * (declination(t) / 23.44) * (lat / 90) + 5 * sin(2 * PI * (h - 9) / 24))
            val cloud = (50 + 50 * sin(lat * 0.7 + lon * 0.3 + t / 21_600.0)).roundToInt()
            val rain = r1(maxOf(0.0, (cloud - 75) / 8.0))
            val humidity = (55 + cloud * 0.35 - 10 * sin(2 * PI * (h - 9) / 24)).roundToInt().coerceIn(5, 100)
            val wind = r1(6 + 0.2 * abs(lat) + 6 * (1 + sin(lon * 0.5 + t / 10_800.0)))
            val day = abs(h - 12) < half
            return when (name) {
                "temperature_2m" -> JsonPrimitive(temperature)
                "apparent_temperature" -> JsonPrimitive(r1(temperature - 0.1 * wind + (humidity - 50) * 0.03))
                "relative_humidity_2m" -> JsonPrimitive(humidity)
                "dew_point_2m" -> JsonPrimitive(ln(humidity / 100.0).plus(17.62 * temperature / (243.12 + temperature)).let { r1(243.12 * it / (17.62 - it)) })
                "cloud_cover" -> JsonPrimitive(cloud)
                "precipitation" -> JsonPrimitive(rain)
                "precipitation_probability" -> JsonPrimitive(((cloud - 30) * 10 / 7).coerceIn(0, 100))
                "weather_code" -> JsonPrimitive(when {
                    rain > 0 && temperature < 1 -> if (rain > 1) 73 else 71
                    rain > 2.5 -> 63
                    rain > 0 -> 61
                    else -> listOf(90 to 3, 60 to 2, 25 to 1).firstOrNull { cloud >= it.first }?.second ?: 0
                })
                "wind_speed_10m" -> JsonPrimitive(wind)
                "wind_gusts_10m" -> JsonPrimitive(r1(wind * 1.5))
                "wind_direction_10m" -> JsonPrimitive(Math.floorMod((lon * 4 + t / 1200.0).toInt(), 360))
                "pressure_msl" -> JsonPrimitive(r1(1013 + 9 * sin(lat * 0.2 + t / 43_200.0) - cloud * 0.05))
                "visibility" -> JsonPrimitive(24_140.0 - cloud * 150)
                "uv_index" -> JsonPrimitive(if (!day) 0.0 else r1(11 * (1 - abs(lat - declination(t)) / 90).coerceAtLeast(0.0) *
                    sin(PI * (h - 12 + half) / (2 * half)) * (1 - cloud / 150.0)))
                "is_day" -> JsonPrimitive(if (day) 1 else 0)
                else -> throw IllegalArgumentException("Cannot initialize ForecastVariable from invalid String value $name")
            }
        }

        /** One daily variable for the local day starting at [t]: sun and moon, or an hourly one's _max/_min/_sum. */
        private fun daily(name: String, lat: Double, lon: Double, t: Long, offset: Int): JsonPrimitive {
            val noon = t + offset + ((12 - lon / 15) * 3600).toLong()
            val half = (halfDay(lat, noon) * 3600).toLong()
            val phase = Math.floorMod(noon - 947_182_440L, 2_551_443L) / 2_551_443.0
            val moonShift = (phase * 89_424).toLong()
            val hours = { base: String -> (0 until 24).map { sample(base, lat, lon, t + it * 3600L).content.toDouble() } }
            return when {
                name == "sunrise" -> JsonPrimitive(iso(noon - half, offset))
                name == "sunset" -> JsonPrimitive(iso(noon + half, offset))
                name == "daylight_duration" -> JsonPrimitive(2.0 * half)
                name == "moon_phase" -> JsonPrimitive(Math.round(phase * 1000) / 1000.0)
                name == "moonrise" -> JsonPrimitive(iso(t + Math.floorMod(noon - half + moonShift - t, DAY), offset))
                name == "moonset" -> JsonPrimitive(iso(t + Math.floorMod(noon + half + moonShift - t, DAY), offset))
                name == "weather_code" -> JsonPrimitive(hours(name).max().toInt())
                name.endsWith("_max") || name.endsWith("_min") || name.endsWith("_sum") -> {
                    val base = name.dropLast(4)
                    val v = hours(base).let { when (name.takeLast(3)) { "max" -> it.max(); "min" -> it.min(); else -> it.sum() } }
                    if (base == "precipitation_probability") JsonPrimitive(v.toInt()) else JsonPrimitive(r1(v))
                }
                else -> throw IllegalArgumentException("Cannot initialize ForecastVariableDaily from invalid String value $name")
            }
        }

        /** Air quality: a US AQI wave and pollen seasons peaking on fixed days, mirrored south of the equator. */
        private fun air(name: String, lat: Double, lon: Double, t: Long): JsonPrimitive {
            val doy = Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC).dayOfYear + if (lat < 0) 182 else 0
            val peak = mapOf("alder_pollen" to 60, "birch_pollen" to 110, "olive_pollen" to 140, "grass_pollen" to 170,
                "mugwort_pollen" to 220, "ragweed_pollen" to 240)[name]
            return when {
                name == "us_aqi" -> JsonPrimitive((35 + 30 * sin(lat * 0.5 + lon * 0.5 + t / 86_400.0)).roundToInt())
                peak != null -> JsonPrimitive(if (abs(lat) !in 25.0..65.0) 0.0 else r1(maxOf(0.0, 150 * (1 - abs(Math.floorMod(doy - peak + 182, 365) - 182) / 30.0))))
                else -> throw IllegalArgumentException("Cannot initialize AirQualityVariable from invalid String value $name")
            }
        }
    }
}
