/*
 * Runs Robolectric tests of the weather map against WeatherServer. The first test drives the app
 * through Screen: it saves Oslo and opens the map from the Pressure view. It then checks the map
 * view's description, the timeline texts and slider step, and that the overlay's centre pixel has
 * the metric ramp's colour for the server's sample there. Next it switches metric, slides the
 * timeline and goes back. The second test composes only WeatherMapMetadataEffect and checks which
 * time index it picks for a route time, with the device zone set to UTC.
 */
package com.calrivik.weather.ui

import android.graphics.Color
import android.os.Looper
import androidx.compose.material3.SliderElement
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.viewinterop.ViewElement
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import com.calrivik.weather.domain.WeatherMetric
import com.calrivik.weather.domain.colorRamp
import com.calrivik.weather.domain.map.DwdIconGlobal
import com.calrivik.weather.domain.map.fetchOmMapMetadata
import com.calrivik.weather.domain.map.getOmVariable
import host.Screen
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherMapTest {
    @Test
    fun theSheetOpensTheMapWhereTheMetricAndTimelineMoveTheLegendAndTheServersOverlay() {
        val server = WeatherServer.start()
        try {
            runBlocking { WeatherRepository.get(RuntimeEnvironment.getApplication()).dao.insertLocation(SavedLocation(0, "Oslo", "NO", 59.91, 10.75, 0, false)) }
            val screen = Screen().start()
            screen.waitFor(1000)
            screen.tap("Pressure")
            screen.tap("Open map")
            screen.waitFor(1000)
            val map = screen.root.all().firstNotNullOf { it.element<ViewElement>() }
            assertTrue(map.describe()!!, map.describe()!!.startsWith("map: longitude 10.7500, latitude 59.9100, zoom 12.00"))
            // The valid times are read from the same server, so a slider step indexes the same
            // time the app uses.
            val validTimes = runBlocking { fetchOmMapMetadata(DwdIconGlobal) }!!.validTimes
            // These are lambdas, so each call finds the timeline again after recomposition; the
            // timeline is the node with a direct Slider child. Its slider value is the step index,
            // and text 0 is the metric's name.
            val timeline = { screen.root.all().first { node -> node.children.any { it.kind == "Slider" } } }
            val step = { timeline().all().firstNotNullOf { it.element<SliderElement>() }.value.toInt() }
            val texts = { timeline().all().mapNotNull { it.text }.toList() }
            // The overlay's centre is the location's value at the step, coloured by the metric's scale.
            fun assertOverlayShows(metric: WeatherMetric) {
                // The Foundation stub keeps an image's bitmap as a LayoutElement named "bitmap",
                // which is read back here.
                val image = screen.root.all().first { it.kind == "Image" }.modifier.elements()
                    .filterIsInstance<LayoutElement>().first { it.name == "bitmap" }.value as ImageBitmap
                val t = parseValidTime(validTimes[step()]).epochSeconds
                // The expected colour is the server's sample for the metric's variable, at Oslo
                // and the step's epoch seconds, put through colorAt on the metric's ramp.
                val expected = colorAt(metric.colorRamp, WeatherServer.sample(getOmVariable(metric), 59.91, 10.75, t).content.toDouble())
                val shown = image.asAndroidBitmap().getPixel(32, 32)
                // Each ARGB channel may differ by at most 3. For example, red 0x80 against 0x83
                // passes, but 0x84 fails.
                val close = listOf(Color::alpha, Color::red, Color::green, Color::blue).all { abs(it(shown) - it(expected)) <= 3 }
                assertTrue("${Integer.toHexString(shown)} for ${Integer.toHexString(expected)}", close)
            }
            assertTrue(texts()[0] == "Pressure")
            assertOverlayShows(WeatherMetric.PRESSURE)
            val pressure = texts()

            screen.tap("Pressure")
            screen.tap("Temperature")
            screen.waitFor(500)
            val temperature = texts()
            assertEquals("Temperature", temperature[0])
            assertTrue(temperature[1] != pressure[1] && temperature[2] != pressure[2] && temperature[3] == pressure[3])
            assertOverlayShows(WeatherMetric.TEMPERATURE)

            val later = step() + 6
            screen.slide(later.toFloat())
            screen.waitFor(500)
            assertEquals(later, step())
            assertNotEquals(temperature[3], texts()[3])
            assertTrue(texts()[3].endsWith(formatEpochTime(parseValidTime(validTimes[later]).epochSeconds, false)))
            assertOverlayShows(WeatherMetric.TEMPERATURE)

            screen.back()
            // After back, the map's "Open map" entry is gone and the Oslo row is shown again.
            assertTrue(screen.find("Open map") == null && screen.find("Oslo, NO") != null)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theTimelineStartsAtTheStepNearestTheRoutesHourOrDayUnlessScrubbed() {
        val server = WeatherServer.start()
        // The old default zone is kept for the finally block. UTC makes the device's clock agree
        // with the "Z" times in validTimes.
        val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }
        try {
            val validTimes = runBlocking { fetchOmMapMetadata(DwdIconGlobal) }!!.validTimes
            fun startingStep(time: String?, scrubbed: Boolean = false): Int {
                // Each call starts at index 40, so any other result shows the effect moved it,
                // while a scrubbed state must stay at 40.
                val state = WeatherMapState("PRESSURE").apply { timeIndex = 40; userScrubbed = scrubbed }
                ComposeHost.create(RuntimeEnvironment.getApplication()).setContent { WeatherMapMetadataEffect(state, time) }
                // This idles only while metadata is null and never fails by itself; if nothing
                // loads, the !! on the next line throws.
                repeat(200) { if (state.metadata == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
                assertEquals(validTimes, state.metadata!!.validTimes)
                return state.timeIndex
            }
            // The route's hour, 20 minutes past a step, on the device's clock; a day starts at its midnight.
            assertEquals(5, startingStep(validTimes[5].take(14) + "20"))
            // take(10) is the date alone. A date-only route time must pick that day's midnight
            // step, and indexOf gives -1 if there is none.
            val day = validTimes[30].take(10)
            assertEquals(validTimes.indexOf("${day}T00:00Z"), startingStep(day))
            assertEquals(40, startingStep(validTimes[5].take(16), scrubbed = true))
        } finally {
            TimeZone.setDefault(zone)
            server.stop()
        }
    }
}
