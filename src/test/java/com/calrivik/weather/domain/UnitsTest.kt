/*
 * Robolectric tests of how display units are chosen from the default locale and the system
 * 12/24-hour setting, and of how temperatures, wind, pressure, times and metric values are
 * converted and formatted. unitsFor sets the locale and the clock setting, runs the remember
 * functions inside a short-lived composition, and returns what they produced. Both tests change
 * the default locale, so it is restored after each one.
 */
package com.calrivik.weather.domain

import android.provider.Settings
import androidx.compose.ui.platform.ComposeHost
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.rememberPressureUnit
import com.calrivik.weather.platform.rememberTempUnit
import com.calrivik.weather.platform.rememberUse24Hour
import com.calrivik.weather.platform.rememberWindUnit
import com.calrivik.weather.ui.toDayDateHeader
import com.calrivik.weather.ui.toDisplayDateTime
import java.util.Locale
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnitsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is created, before any test changes it.
     */
    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    private fun unitsFor(tag: String, clock: String): DisplayUnits {
        Locale.setDefault(Locale.forLanguageTag(tag))
        // The clock preference is written to Settings.System as "12" or "24", which
        // rememberUse24Hour is expected to read.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, clock)
        var units: DisplayUnits? = null
        // units is assigned while the content composes, before dispose, and the !! below relies on
        // that.
        ComposeHost.create(app).apply {
            setContent { units = DisplayUnits(rememberTempUnit(), rememberWindUnit(), rememberPressureUnit(), rememberUse24Hour()) }
            dispose()
        }
        return units!!
    }

    @Test
    fun unitsFollowTheLocaleItsExtensionsAndTheClockSetting() {
        val us = DisplayUnits(TemperatureUnit.Fahrenheit, WindUnit.Mph, PressureUnit.InHg, false)
        val metric = DisplayUnits(TemperatureUnit.Celsius, WindUnit.KmH, PressureUnit.Hpa, true)
        assertEquals(us, unitsFor("en-US", "12"))
        assertEquals(metric, unitsFor("de-DE", "24"))
        // Explicit locale extensions win over the country: mu for temperature, ms for wind and pressure.
        assertEquals(metric.copy(use24Hour = false), unitsFor("en-US-u-mu-celsius-ms-metric", "12"))
        // uksystem yields mph and inHg, while the temperature stays Celsius for GB.
        assertEquals(us.copy(temperature = TemperatureUnit.Celsius), unitsFor("en-GB-u-ms-uksystem", "12"))
        // The fahrenhe extension changes only the temperature; wind and pressure follow France as
        // km/h and hPa.
        assertEquals(us.copy(wind = WindUnit.KmH, pressure = PressureUnit.Hpa), unitsFor("fr-FR-u-mu-fahrenhe", "12"))
    }

    @Test
    fun valuesConvertAndFormatInEachUnit() {
        Locale.setDefault(Locale.US)
        // In 12-hour form the hour keeps a leading zero: 15:00 becomes 03 PM.
        assertEquals("15:00" to "03 PM", LocalTime(15, 0).formatHour(true) to LocalTime(15, 0).formatHour(false))
        // The day header has no padding on the day of month, so 1 May 2024, a Wednesday, gives
        // Wednesday 1.
        assertEquals("Wednesday 03 PM" to "Wednesday 1", "2024-05-01T15:00".toDisplayDateTime(false) to "2024-05-01".toDayDateHeader())
        // 21.4 rounds to 21°, and in Fahrenheit 21.4 × 9/5 + 32 = 70.52, which rounds to 71°.
        assertEquals("21°" to "71°", formatTemperatureCompact(21.4, TemperatureUnit.Celsius) to formatTemperatureCompact(21.4, TemperatureUnit.Fahrenheit))
        // An input of -40.0 in Fahrenheit prints as -40°.
        assertEquals("-40°", formatTemperatureCompact(-40.0, TemperatureUnit.Fahrenheit))
        // 16.09344 km/h is exactly 10 mph, since a mile is 1.609344 km.
        assertEquals("16 km/h" to "10 mph", formatWind(16.09344, WindUnit.KmH) to formatWind(16.09344, WindUnit.Mph))
        // 1013.8 gives 1013 hPa, so the fraction is dropped, while 1013.8 × 0.02953 ≈ 29.94 inHg
        // keeps two decimals.
        assertEquals("1013 hPa" to "29.94 inHg", formatPressure(1013.8, PressureUnit.Hpa) to formatPressure(1013.8, PressureUnit.InHg))
        // Rain follows the temperature unit, visibility the wind unit.
        val imperial = { m: WeatherMetric -> metricValueFormatter(m, TemperatureUnit.Fahrenheit, WindUnit.Mph, PressureUnit.InHg) }
        val metric = { m: WeatherMetric -> metricValueFormatter(m, TemperatureUnit.Celsius, WindUnit.KmH, PressureUnit.Hpa) }
        // 12.7 mm is 0.5 inch, shown with two decimals, while millimetres keep one decimal.
        assertEquals("0.50 in" to "12.7 mm", imperial(WeatherMetric.PRECIPITATION)(12.7) to metric(WeatherMetric.PRECIPITATION)(12.7))
        // 10000 m is 10 km, or about 6.21 mi, which shows as 6.
        assertEquals("6 mi" to "10 km", imperial(WeatherMetric.VISIBILITY)(10000.0) to metric(WeatherMetric.VISIBILITY)(10000.0))
        // The dew point is a temperature, so it follows the temperature unit: 12.8 × 9/5 + 32 =
        // 55.04, which gives 55°.
        assertEquals("55°" to "13°", imperial(WeatherMetric.DEW_POINT)(12.8) to metric(WeatherMetric.DEW_POINT)(12.8))
    }
}
