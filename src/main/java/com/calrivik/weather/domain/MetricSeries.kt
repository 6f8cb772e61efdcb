package com.calrivik.weather.domain

import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.network.Hourly
import java.util.Locale
import kotlin.math.roundToInt

/** One value of a metric's series at a moment (epoch seconds). */
data class MetricPoint(val epochSec: Long, val value: Double)

/**
 * The when must cover every metric. Humidity and cloud cover are Int lists, read as Number so the
 * caller can widen them all to Double.
 */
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
        // With no selection and no current block, the first hourly day is used. With no hours at
        // all, day is null and nothing matches.
        null -> (response.current?.time ?: hourly.time.firstOrNull())?.substringBefore('T')
    }
    val values = hourly.series(metric)
    return hourly.time.indices.mapNotNull { i ->
        val iso = hourly.time[i]
        // getOrNull stops a value list shorter than the time list from throwing; the extra hours
        // drop out.
        val value = values.getOrNull(i)?.toDouble()
        // Days are matched on the local date text before 'T', and only those hours are parsed. An
        // unreadable time also drops the hour.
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
    // There are 25.4 mm per inch, so 12.7 mm shows as "0.50 in". Locale.US keeps a dot as the
    // decimal mark.
    WeatherMetric.PRECIPITATION -> if (tempUnit == TemperatureUnit.Fahrenheit) {
        { v -> String.format(Locale.US, "%.2f in", v / 25.4) }
    } else {
        { v -> String.format(Locale.US, "%.1f mm", v) }
    }
    WeatherMetric.WIND_SPEED, WeatherMetric.WIND_GUSTS -> { v -> formatWind(v, windUnit) }
    WeatherMetric.PRESSURE -> { v -> formatPressure(v, pressureUnit) }
    // There are 1609.34 m per mile, so 24,000 m shows as "15 mi", or "24 km" in the metric branch.
    WeatherMetric.VISIBILITY -> if (windUnit == WindUnit.Mph) {
        { v -> "${(v / 1609.34).roundToInt()} mi" }
    } else {
        { v -> "${(v / 1000.0).roundToInt()} km" }
    }
    WeatherMetric.UV_INDEX -> { v -> v.roundToInt().toString() }
}

/** The metrics that the map can show: every one has a map variable (see getOmVariable). */
val mapMetrics: List<WeatherMetric> = WeatherMetric.entries

/** A colour of a metric's scale: [color] (ARGB) at [value], in the units the data comes in (°C, %, mm, km/h, hPa, m). */
data class ColorStop(val value: Double, val color: Long)

/** The metric's colour scale for the map and its legend, lowest value first; values between stops blend. */
val WeatherMetric.colorRamp: List<ColorStop>
    get() = when (this) {
        WeatherMetric.TEMPERATURE, WeatherMetric.FEELS_LIKE, WeatherMetric.DEW_POINT -> listOf(
            ColorStop(-30.0, 0xFF6A1B9A), ColorStop(-10.0, 0xFF1565C0), ColorStop(0.0, 0xFF4FC3F7),
            ColorStop(10.0, 0xFF66BB6A), ColorStop(20.0, 0xFFFFEE58), ColorStop(30.0, 0xFFFB8C00), ColorStop(40.0, 0xFFC62828),
        )
        WeatherMetric.HUMIDITY -> listOf(ColorStop(0.0, 0xFFD7CCC8), ColorStop(50.0, 0xFF81D4FA), ColorStop(100.0, 0xFF0D47A1))
        /**
         * The 0 mm stop has zero alpha, so dry areas draw nothing; the 0% cloud stop works the
         * same way.
         */
        WeatherMetric.PRECIPITATION -> listOf(ColorStop(0.0, 0x0081D4FA), ColorStop(1.0, 0xFF29B6F6), ColorStop(10.0, 0xFF1A237E))
        WeatherMetric.WIND_SPEED, WeatherMetric.WIND_GUSTS -> listOf(
            ColorStop(0.0, 0xFFE0F2F1), ColorStop(30.0, 0xFF26A69A), ColorStop(60.0, 0xFFFFA726), ColorStop(100.0, 0xFFAD1457),
        )
        WeatherMetric.PRESSURE -> listOf(ColorStop(970.0, 0xFF7E57C2), ColorStop(1013.0, 0xFFF5F5F5), ColorStop(1040.0, 0xFFEF6C00))
        /**
         * Visibility runs from opaque grey at 0 m to fully transparent at 24 km, so clear air
         * leaves the map uncovered.
         */
        WeatherMetric.VISIBILITY -> listOf(ColorStop(0.0, 0xFF9E9E9E), ColorStop(24_000.0, 0x009E9E9E))
        WeatherMetric.CLOUD_COVER -> listOf(ColorStop(0.0, 0x00FFFFFF), ColorStop(100.0, 0xFF78909C))
        WeatherMetric.UV_INDEX -> listOf(
            ColorStop(0.0, 0xFF66BB6A), ColorStop(3.0, 0xFFFFEE58), ColorStop(6.0, 0xFFFB8C00), ColorStop(8.0, 0xFFE53935), ColorStop(11.0, 0xFF8E24AA),
        )
    }
