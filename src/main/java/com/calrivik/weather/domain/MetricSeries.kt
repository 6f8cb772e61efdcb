package com.calrivik.weather.domain

import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.network.Hourly
import java.util.Locale
import kotlin.math.roundToInt

/** One value of a metric's series at a moment (epoch seconds). */
data class MetricPoint(val epochSec: Long, val value: Double)

private fun Hourly.series(metric: WeatherMetric): List<Number?> = when (metric) {
    WeatherMetric.TEMPERATURE -> temperature
    WeatherMetric.FEELS_LIKE -> apparentTemperature
    WeatherMetric.HUMIDITY -> relativeHumidity
    WeatherMetric.DEW_POINT -> dewPoint
    WeatherMetric.PRECIPITATION -> precipitation
    WeatherMetric.WIND_SPEED -> windSpeed
    WeatherMetric.WIND_GUSTS -> windGusts
    WeatherMetric.PRESSURE -> pressureMsl
    WeatherMetric.VISIBILITY -> visibility
    WeatherMetric.CLOUD_COVER -> cloudCover
    WeatherMetric.UV_INDEX -> uvIndex
}

/**
 * The hourly values of [metric] over one day: the selected day, the day of the selected hour, or else the day of
 * the current conditions. Hours without a value or a readable time are left out.
 */
fun seriesFor(metric: WeatherMetric, response: ForecastResponse, selected: SelectedDateOrTime?): List<MetricPoint> {
    val hourly = response.hourly ?: return emptyList()
    val day = when (selected) {
        is SelectedDateOrTime.Day -> selected.isoDate
        is SelectedDateOrTime.Time -> selected.isoTime.substringBefore('T')
        null -> (response.current?.time ?: hourly.time.firstOrNull())?.substringBefore('T')
    }
    val values = hourly.series(metric)
    return hourly.time.indices.mapNotNull { i ->
        val iso = hourly.time[i]
        val value = values.getOrNull(i)?.toDouble()
        val epoch = if (iso.substringBefore('T') == day) parseLocalIsoToEpochSec(response.utcOffsetSeconds, iso) else null
        if (value != null && epoch != null) MetricPoint(epoch, value) else null
    }
}

/**
 * Formats a value of [metric] in the user's units. Rain is in inches with Fahrenheit temperatures, visibility in
 * miles with miles-per-hour winds.
 */
fun metricValueFormatter(
    metric: WeatherMetric,
    tempUnit: TemperatureUnit,
    windUnit: WindUnit,
    pressureUnit: PressureUnit,
): (Double) -> String = when (metric) {
    WeatherMetric.TEMPERATURE, WeatherMetric.FEELS_LIKE, WeatherMetric.DEW_POINT -> { v -> formatTemperatureCompact(v, tempUnit) }
    WeatherMetric.HUMIDITY, WeatherMetric.CLOUD_COVER -> { v -> "${v.roundToInt()}%" }
    WeatherMetric.PRECIPITATION -> if (tempUnit == TemperatureUnit.Fahrenheit) {
        { v -> String.format(Locale.US, "%.2f in", v / 25.4) }
    } else {
        { v -> String.format(Locale.US, "%.1f mm", v) }
    }
    WeatherMetric.WIND_SPEED, WeatherMetric.WIND_GUSTS -> { v -> formatWind(v, windUnit) }
    WeatherMetric.PRESSURE -> { v -> formatPressure(v, pressureUnit) }
    WeatherMetric.VISIBILITY -> if (windUnit == WindUnit.Mph) {
        { v -> "${(v / 1609.34).roundToInt()} mi" }
    } else {
        { v -> "${(v / 1000.0).roundToInt()} km" }
    }
    WeatherMetric.UV_INDEX -> { v -> v.roundToInt().toString() }
}
