/*
 * A Robolectric test of the home-screen widget, run against the local weather server. The widget
 * is rendered once with no saved location, then Oslo is saved, its weather fetched and the widget
 * rendered again. The test checks the clock and date column, that tapping the temperature starts
 * MainActivity in a new task, and the single preview kept by GlanceAppWidgetManager.
 */
package com.calrivik.weather.glance

import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.calrivik.weather.MainActivity
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import host.AndroidProcess
import host.Screen
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @Test
    fun receiverShowsClockDateAndCachedWeatherAndItsTapOpensTheApp() {
        val server = WeatherServer.start()
        try {
            AndroidProcess.start()
            // Cleared so the single() at the end sees only the preview made in this test.
            GlanceAppWidgetManager.previews.clear()
            val repository = WeatherRepository.get(RuntimeEnvironment.getApplication())
            // The database outlives a test in this process; this one starts with no saved location.
            runBlocking { repository.getLocations().forEach { repository.dao.deleteLocation(it) } }
            val screen = Screen().showWidget()
            assertNotNull(screen.root.toString(), screen.find("No data"))

            val temperature = runBlocking {
                repository.dao.insertLocation(SavedLocation(0, "Oslo", "NO", 59.91, 10.75, 0, false))
                // fetch fills the cache that the widget reads when shown again, and its current
                // temperature gives the label tapped below.
                repository.fetch(repository.getLocations().single()).forecast.current!!.temperature
            }
            screen.showWidget()
            // The first Column holds the clock, then the date, in that order.
            val (clock, date) = screen.root.all().first { it.kind == "Column" }.children
            // The clock text is one or two hour digits, a colon, two minute digits and any
            // non-digit suffix such as AM or PM.
            assertTrue(screen.root.toString(), clock.kind == "TextClock" && Regex("\\d{1,2}:\\d{2}\\D*").matches(clock.text!!))
            val today = LocalDate.now()
            // The full weekday name in the default locale is followed by a two-digit day, for
            // example Wednesday 01.
            assertEquals("%s %02d".format(today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()), today.dayOfMonth), date.text)

            // The label is the fetched temperature rounded to a whole number with a degree sign,
            // so 21.6 gives 22°.
            screen.tap("${temperature.roundToInt()}°")
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity
            // context, such as a widget tap.
            assertTrue(screen.activity is MainActivity && screen.activity.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            assertNotNull(GlanceAppWidgetManager.previews.values.single().root.all().firstOrNull { it.text == "22°" })
        } finally {
            server.stop()
        }
    }
}
