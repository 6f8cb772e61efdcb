/*
 * Robolectric tests of the forecast page composable, rendered in a ComposeHost with a fixed
 * forecast for Oslo and a clock pinned to 15:10 at UTC+1. Taps go through click elements found in
 * the node tree. The recording WeatherActions turns each callback into a string in calls, which
 * the tests compare in order. The UI state is Compose mutable state, so assigning it and idling
 * the main looper recomposes the page before the next check. The default time zone is swapped
 * while the instance is built and put back after each test.
 */
package com.calrivik.weather.ui

import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.DragElement
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.unit.dp
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.domain.SelectedDateOrTime
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.WindUnit
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.Current
import com.calrivik.weather.network.Daily
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.network.Hourly
import com.calrivik.weather.platform.DisplayUnits
import com.calrivik.weather.platform.LocationUiState
import com.calrivik.weather.platform.WeatherActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForecastPageTest {
    /**
     * Records actions in call order as strings such as refresh true or day 2024-05-02.
     */
    private val calls = ArrayList<String>()
    private val actions = object : WeatherActions {
        override fun refreshAll(force: Boolean) { calls += "refresh $force" }
        override fun toggleTime(isoTime: String) { calls += "time $isoTime" }
        override fun toggleDay(isoDate: String) { calls += "day $isoDate" }
        override fun clearSelection() { calls += "clear" }
    }
    /**
     * There are three hours on the first day and one on the second; the 15:00 entry holds the hour
     * of the current conditions.
     */
    private val times = listOf("2024-05-01T14:00", "2024-05-01T15:00", "2024-05-01T16:00", "2024-05-02T15:00")
    private val forecast = ForecastResponse(
        utcOffsetSeconds = 3600,
        current = Current("2024-05-01T15:10", 21.4, 19.2, 60, 13.0, 2, 12.0, 180, 1013.8, 24000.0, 40, 20.0, 1),
        hourly = Hourly(
            time = times, temperature = listOf(20.0, 21.4, 22.0, 16.0), weatherCode = listOf(2, 2, 61, 61),
            precipitationProbability = listOf(0, 10, 70, 90), isDay = listOf(1, 1, 1, 1), pressureMsl = listOf(1012.0, 1013.0, 1009.0, 1004.0),
            windSpeed = listOf(10.0, 20.0, 30.0, 5.0), windDirection = listOf(90, 90, 270, 0), relativeHumidity = listOf(50, 60, 90, 95),
        ),
        daily = Daily(
            time = listOf("2024-05-01", "2024-05-02"), weatherCode = listOf(2, 61), temperatureMax = listOf(24.0, 18.0),
            temperatureMin = listOf(12.0, 9.0), precipitationProbabilityMax = listOf(10, 80),
            sunrise = listOf("2024-05-01T05:30", "2024-05-02T05:28"), sunset = listOf("2024-05-01T21:00", "2024-05-02T21:02"),
        ),
    )
    /**
     * Because this is mutableStateOf, assigning state in a test recomposes the page.
     */
    private var state by mutableStateOf(
        LocationUiState(SavedLocation(1, "Oslo", "Norway", 59.9, 10.7, 0, false), forecast, AirQualityCurrent(usAqi = 120), false, null, null),
    )
    /**
     * Set by the page's open-map callback to the metric and time it was given.
     */
    private var opened: Pair<WeatherMetric, String?>? = null
    // The device's clock is in the location's zone, where rise, set and graph times are shown.
    private val zone = java.util.TimeZone.getDefault().also { java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+01:00")) }
    private val host = ComposeHost.create(RuntimeEnvironment.getApplication()).apply {
        // 15:10 at +01:00, the time of the current conditions.
        val now = 1714572600L
        setContent {
            val units = DisplayUnits(TemperatureUnit.Celsius, WindUnit.KmH, PressureUnit.Hpa, true)
            // The nowcast sentence is passed in directly and shows as a block; the trailing lambda
            // is the map opener.
            ForecastContent(PaddingValues(0.dp), state, units, actions, DrawerState(DrawerValue.Closed), "Rain starting in 45 min", now) { m, t -> opened = m to t }
        }
    }

    @After
    fun restore() = java.util.TimeZone.setDefault(zone)

    /**
     * Every text in the current node tree, read anew on each call so it reflects the last
     * recomposition.
     */
    private fun texts() = host.root.all().mapNotNull { it.text }.toList()

    private fun tap(label: String) {
        // The last clickable node in tree order whose label contains the text is clicked, then the
        // looper is idled so the click's effects are composed.
        host.root.all().last { it.element<ClickElement>() != null && label in it.label() }.element<ClickElement>()!!.onClick!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun forecastShowsCurrentHourlyAndDailyAndFollowsTheSelectedHour() {
        val shown = texts()
        // 21.4 shows as 21° and 19.2 as Feels like 19°; Max and Min come from the first daily
        // entry.
        assertTrue(shown.containsAll(listOf("Oslo, Norway", "Partly cloudy", "21°", "Feels like 19°", "Max 24° · Min 12°")))
        assertTrue("Expect partly cloudy today. High of 24°, low of 12°." in shown)
        // The hourly strip on the 24-hour clock, the current hour marked; the daily row with today first.
        assertTrue(shown.containsAll(listOf("14:00", "15:00", "16:00", "Now", "70%", "Today")))
        // Tapping an hour or a day only reports through actions; the state does not change until
        // the test sets selected.
        tap("16:00")
        tap("80%")
        assertEquals(listOf("time 2024-05-01T16:00", "day 2024-05-02"), calls)

        // With that hour picked, the page shows its conditions and a banner that clears the selection.
        state = state.copy(selected = SelectedDateOrTime.Time("2024-05-01T16:00"))
        shadowOf(Looper.getMainLooper()).idle()
        val picked = texts()
        // The 16:00 values replace the current ones, with code 61 as Rain and 22°, while the day's
        // range stays.
        assertTrue(picked.containsAll(listOf("Showing Wednesday 16:00", "Rain", "22°", "Max 24° · Min 12°")))
        // The daily summary sentence is hidden while an hour is picked.
        assertFalse(picked.any { it.startsWith("Expect") })
        tap("Clear")
        assertEquals("clear", calls.last())

        // A pull past the threshold refreshes.
        val pull = host.root.all().first { it.element<DragElement>() != null }.element<DragElement>()!!
        // A drag of 1000 passes the threshold, and the refresh is forced, hence true.
        pull.onDrag(1000f)
        pull.onDragStopped()
        assertEquals("refresh true", calls.last())

        // Without a forecast the page shows the stored error, or else the loading indicator.
        state = state.copy(forecast = null, error = "HTTP 503", selected = null)
        shadowOf(Looper.getMainLooper()).idle()
        // With forecast null, the error text replaces the conditions.
        assertTrue("HTTP 503" in texts() && "Partly cloudy" !in texts())
        state = state.copy(error = null)
        shadowOf(Looper.getMainLooper()).idle()
        // With neither a forecast nor an error, the loading indicator is expected.
        assertTrue(host.root.all().any { it.kind == "LoadingIndicator" })
    }

    @Test
    fun blocksShowTheReadingsAndOpenTheMetricGraphThenTheMap() {
        val shown = texts()
        // A US AQI of 120 falls in the 101–150 band, named Unhealthy for sensitive groups.
        assertTrue(shown.containsAll(listOf("Rain starting in 45 min", "1013", "hPa", "24", "km", "40%", "60%", "Partly cloudy", "120", "Unhealthy for sensitive groups", "24%")))
        // Sunrise and sunset are shown from the first day, as 05:30 and 21:00 local time.
        assertTrue(shown.containsAll(listOf("12 km/h", "05:30", "21:00")))
        tap("Pressure")
        // The sheet graphs today's hours.
        assertTrue(texts().containsAll(listOf("Pressure", "14:00 1012 hPa", "16:00 1009 hPa")))
        tap("16:00 1009 hPa")
        // Tapping a point shows its reading and time as the selection.
        assertTrue("1009 hPa · 16:00" in texts())
        tap("Open map")
        // Open map passes the metric and no time, even though a point was tapped.
        assertEquals(WeatherMetric.PRESSURE to null, opened)
        // Opening the map dismisses the sheet.
        assertFalse("Open map" in texts())
    }
}
