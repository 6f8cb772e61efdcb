package com.calrivik.weather.domain

import java.util.Locale
import kotlin.math.round
import kotlin.math.roundToInt

// The forecast arrives in degrees Celsius, km/h, hPa, metres of visibility and millimetres of rain; the
// units below convert those for display.

enum class TemperatureUnit {
    /**
     * Conversions take the forecast's Celsius value; Celsius returns it unchanged.
     */
    Celsius, Fahrenheit;

    /**
     * 20 °C gives 68 °F.
     */
    fun convert(celsius: Double): Double = if (this == Fahrenheit) celsius * 9.0 / 5.0 + 32.0 else celsius
}

enum class WindUnit(val label: String) {
    KmH("km/h"), Mph("mph");

    /**
     * There are 1.609344 km per mile, so 100 km/h gives about 62 mph.
     */
    fun convert(kmh: Double): Double = if (this == Mph) kmh / 1.609344 else kmh
}

enum class PressureUnit {
    Hpa, InHg;

    /**
     * 1013 hPa gives about 29.91 inHg.
     */
    fun convert(hpa: Double): Double = if (this == InHg) hpa * 0.02953 else hpa
}

/** A whole-degree temperature with a degree sign and no unit letter, e.g. "21°". */
fun formatTemperatureCompact(celsius: Double, unit: TemperatureUnit): String = "${unit.convert(celsius).roundToInt()}°"

/** A whole-number wind speed, a space, then the unit, e.g. "12 km/h". */
fun formatWind(kmh: Double, unit: WindUnit): String = "${unit.convert(kmh).roundToInt()} ${unit.label}"

/** Whole hectopascals (truncated, as the pressure block shows them) or inches of mercury with two decimals. */
fun formatPressure(hpa: Double, unit: PressureUnit): String =
    if (unit == PressureUnit.InHg) String.format(Locale.US, "%.2f inHg", unit.convert(hpa)) else "${hpa.toInt()} hPa"

/** Rounds a coordinate to four decimal places, the key of the weather cache: 37.77493 gives 37.7749. */
fun roundCoord(value: Double): Double = round(value * 10_000) / 10_000
