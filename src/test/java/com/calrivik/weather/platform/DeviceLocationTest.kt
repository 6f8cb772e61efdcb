/*
 * A Robolectric test of saving the device's location. The screen is given a fix, the user grants
 * permission, and the repository must then hold exactly one current location. Asking again with a
 * new fix replaces that row, and with location off a message appears while the saved row stays.
 */
package com.calrivik.weather.platform

import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceLocationTest {
    private val screen = Screen().start()
    private val repository = WeatherRepository.get(screen.activity)

    private fun until(what: String, done: () -> Boolean) {
        // This polls up to 100 times, with screen.settle(50) between checks, and then fails with
        // the rendered tree.
        repeat(100) { if (done()) return; screen.settle(50) }
        throw AssertionError("timed out waiting for $what\n${screen.root}")
    }

    private fun savedAt(lat: Double): Boolean = runBlocking { repository.getLocations() }
        .map { it.copy(id = 0, displayOrder = 0) } == listOf(SavedLocation(0, "Current location", "", lat, 13.4, 0, true))

    @Test
    fun aFixIsSavedAsTheOneCurrentLocationAndReplacedWhenAskedAgainAndNoFixShowsTheMessage() {
        screen.location(52.52, 13.4)
        screen.tap("Retry")
        // The permission prompt raised by Retry is granted, so the fix can be read.
        screen.answerPermission(true)
        until("the current location") { savedAt(52.52) }

        // The drawer lists it without the device card; the search page's card asks again.
        screen.tap("Current location")
        assertNull(screen.find("Use my current location"))
        screen.tap("Add location")
        // The new latitude, 48.85, differs from the saved 52.52, so the replacement can be told
        // apart.
        screen.location(48.85, 13.4)
        screen.tap("Use my current location")
        until("the replaced current location") { savedAt(48.85) }

        screen.locationOff()
        screen.tap("Use my current location")
        until("the message") { screen.find("Couldn't determine location") != null }
        assertTrue(savedAt(48.85))
    }
}
