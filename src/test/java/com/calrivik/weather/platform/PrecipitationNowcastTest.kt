package com.calrivik.weather.platform

import com.calrivik.weather.network.Minutely15
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrecipitationNowcastTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Fifteen-minute slots from the one under way, with [mm] of rain each, at UTC+2. */
    private fun nowcast(vararg mm: Double?): String? {
        // Rounds down to the start of the current 15-minute slot, e.g. 1000 s gives 900.
        val slot = System.currentTimeMillis() / 1000 / 900 * 900
        // Adding 7200 turns UTC into local time at UTC+2, matching the offset passed below.
        val times = mm.indices.map { Instant.fromEpochSeconds(slot + it * 900L + 7200).toLocalDateTime(TimeZone.UTC).toString() }
        return precipitationNowcast(Minutely15(times, mm.toList()), 7200, app)
    }

    @Test
    fun saysWhenRainStartsStopsOrGoesOn() {
        val starting = nowcast(0.0, 0.0, 0.3)!!
        // The third slot starts 30 minutes after the current one began, so between 15 and 30
        // minutes remain, depending on how far the current slot has run.
        assertEquals(true, starting.matches(Regex("Rain starting in (1[5-9]|2\\d|30) min")))
        // A null slot does not end the rain: it stops at the fourth slot, 45 minutes after the
        // current one began.
        assertEquals(true, nowcast(0.5, null, 0.2, 0.0)!!.matches(Regex("Rain stopping in (3\\d|4[0-5]) min")))
        assertEquals("Rain for the next two hours", nowcast(0.1, 0.4, 0.2))
        // Dry for two hours: rain later than that, and an empty or missing series, say nothing.
        assertEquals(null, nowcast(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0))
        assertEquals(null, nowcast())
        assertEquals(null, precipitationNowcast(null, 0, app))
    }
}
