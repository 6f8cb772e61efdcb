/*
 * Robolectric tests of the two assistant intents, which answer with serialized WeatherData for
 * coordinates or for a place name. Answers are compared with the local server's sampled
 * temperature at the time the answer reports. Once the server is stopped, each intent puts an
 * error in the data instead of throwing.
 */
package com.calrivik.weather.intents

import com.calrivik.library.intents.weather.WeatherData
import com.calrivik.library.util.AssistantIntent
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherIntentsTest {
    /**
     * A server is started with each test instance and stopped in stop after the test.
     */
    private val server = WeatherServer.start()

    @After
    fun stop() = server.stop()

    /**
     * perform returns JSON text, which is decoded here into WeatherData.
     */
    private fun AssistantIntent<*, *>.run(input: String) =
        Json.decodeFromString(WeatherData.serializer(), runBlocking { perform(input) })

    /** The stand-in's temperature at the place and (local, timezone=auto) time the answer reports. */
    private fun modelTemperature(lat: Double, lon: Double, time: String?) = WeatherServer.sample("temperature_2m", lat, lon,
        LocalDateTime.parse(time).toEpochSecond(ZoneOffset.ofTotalSeconds((lon / 15).roundToInt() * 3600))).content.toDouble()

    @Test
    fun weatherByCoordinates() {
        val data = GetWeatherIntent().run("""{"latitude":-33.87,"longitude":151.21}""")
        assertEquals(modelTemperature(-33.87, 151.21, data.time), data.temperature)
        assertNull(data.location)
        assertNull(data.error)

        server.stop()
        val failed = GetWeatherIntent().run("""{"latitude":1.0,"longitude":2.0}""")
        assertNull(failed.temperature)
        assertEquals(true, failed.error!!.isNotBlank())
    }

    @Test
    fun weatherByPlaceName() {
        val data = GetWeatherByNameIntent().run("""{"name":"paris"}""")
        assertEquals("Paris, France", data.location)
        assertEquals(modelTemperature(48.85341, 2.3488, data.time), data.temperature)

        // An unmatched name comes back as the location, with an explanation in error and no
        // temperature.
        assertEquals(WeatherData(location = "Atlantis", error = "No location matched 'Atlantis'"),
            GetWeatherByNameIntent().run("""{"name":"Atlantis"}"""))
        server.stop()
        // With the server stopped, the asked name is still echoed back as the location.
        val failed = GetWeatherByNameIntent().run("""{"name":"Berlin"}""")
        assertEquals("Berlin", failed.location)
        assertNull(failed.temperature)
        assertEquals(true, failed.error!!.isNotBlank())
    }
}
