/*
 * A Robolectric test of WeatherApi, decoding a forecast and an air-quality response from the local
 * weather server for the coordinates 52.52, 13.41. It checks that the series are parallel, with
 * every hourly and daily list as long as its time list, and that the daily maximum agrees with the
 * hourly data.
 */
package com.calrivik.weather.network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherApiTest {
    @Test
    fun forecastAndAirQualityDecodeEverySeriesTheAppReads() = runBlocking {
        val server = WeatherServer.start()
        try {
            val f = WeatherApi.forecast(52.52, 13.41)
            assertEquals(3600, f.utcOffsetSeconds)
            assertNotNull(f.current)
            val hourly = f.hourly!!
            listOf(hourly.temperature, hourly.apparentTemperature, hourly.relativeHumidity, hourly.dewPoint, hourly.weatherCode,
                hourly.precipitationProbability, hourly.precipitation, hourly.windSpeed, hourly.windDirection, hourly.windGusts,
                hourly.pressureMsl, hourly.visibility, hourly.cloudCover, hourly.uvIndex, hourly.isDay)
                .forEach { assertEquals(hourly.time.size, it.size) }
            val daily = f.daily!!
            listOf(daily.weatherCode, daily.temperatureMax, daily.temperatureMin, daily.apparentTemperatureMax,
                daily.precipitationProbabilityMax, daily.precipitationSum, daily.uvIndexMax, daily.sunrise, daily.sunset,
                daily.daylightDuration, daily.moonPhase, daily.moonrise, daily.moonset)
                .forEach { assertEquals(daily.time.size, it.size) }
            // Each day has 24 hourly entries, so 7 days would give 168.
            assertEquals(daily.time.size * 24, hourly.time.size)
            // The 15-minute series is present and holds at least one precipitation value.
            assertTrue(f.minutely15!!.precipitation.isNotEmpty())
            // Today's maximum is the largest of the first 24 hourly temperatures; the !! fails the
            // test if any of them is null.
            assertEquals(listOf(hourly.temperature.take(24).maxOf { it!! }), daily.temperatureMax.take(1))
            assertNotNull(WeatherApi.airQuality(52.52, 13.41).current!!.usAqi)
        } finally {
            server.stop()
        }
    }
}
