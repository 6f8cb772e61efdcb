/*
 * Runs Robolectric UI tests of the saved-locations drawer and the location search page. Each test
 * sets content on a real ComponentActivity and finds clickable nodes by label text. It fires their
 * click, drag or text callbacks directly, then polls with waitFor until the node tree or the
 * database reaches the expected state. The init block empties the saved locations first. The
 * search test needs WeatherServer running until it ends.
 */
package com.calrivik.weather.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.DragElement
import androidx.compose.ui.node.TextInputElement
import androidx.compose.ui.node.UiNode
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.Route
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import com.calrivik.weather.platform.WeatherViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class LocationsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own created, started
     * and resumed activity, and a view model on the same application.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val vm = WeatherViewModel(activity.application)
    private val dao = WeatherRepository.get(activity).dao
    /**
     * This is a getter, so each read sees the host that setContent created; the !! throws if it is
     * read before any setContent call.
     */
    private val root get() = activity.composeHost!!.root

    private fun waitFor(what: String, done: () -> Boolean) {
        // This makes at most 200 rounds, each idling the main looper before checking, so posted
        // work and main-thread coroutine resumptions are applied first. It fails after about two
        // seconds of sleeps, and the message dumps the node tree.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out waiting for $what\n$root")
    }

    /**
     * The label match is a substring match, so "Oslo, NO" also finds a row whose label goes on
     * with "No data yet". The result is null when no clickable node matches.
     */
    private fun node(text: String): UiNode? = root.all().firstOrNull { it.element<ClickElement>() != null && text in it.label() }
    private fun names() = runBlocking { WeatherRepository.get(activity).getLocations().map { it.name } }

    init {
        // The database outlives a test in this process; each test starts with no saved location.
        runBlocking { WeatherRepository.get(activity).getLocations().forEach { dao.deleteLocation(it) } }
    }

    @Test
    fun rowsSelectReorderAndRemove() {
        val saved = runBlocking {
            listOf("Oslo", "Bergen", "Tromsø").mapIndexed { i, n -> dao.insertLocation(SavedLocation(0, n, "NO", 60.0 + i, 10.0, i, false)) }
        }
        // This rebuilds Oslo with the id that insertLocation returned, to pass it to the drawer as
        // its location.
        val oslo = SavedLocation(saved[0], "Oslo", "NO", 60.0, 10.0, 0, false)
        var selected: SavedLocation? = null
        var closed = 0
        activity.setContent { LocationsDrawer(NavBackStack<Route>(Route.Home), vm, oslo, { closed++ }) { selected = it } }
        waitFor("rows") { node("Tromsø, NO") != null }
        assertTrue(node("Oslo, NO")!!.label().contains("No data yet"))
        assertTrue(node("Use my current location") != null)

        node("Bergen, NO")!!.element<ClickElement>()!!.onClick!!()
        assertEquals("Bergen" to 1, selected?.name to closed)

        // Oslo's handle, dragged two rows down, then let go: the order is saved.
        val handle = node("Oslo, NO")!!.all().first { it.element<DragElement>() != null }.element<DragElement>()!!
        handle.onDrag(250f)
        // Only texts ending in ", NO" are kept, so this reads the row titles in tree order; the
        // order must change while the drag is still held.
        waitFor("drag") { root.all().map { it.text }.filter { it?.endsWith(", NO") == true }.toList() == listOf("Bergen, NO", "Tromsø, NO", "Oslo, NO") }
        handle.onDragStopped()
        // The database order is only checked after onDragStopped, which is the step the comment
        // above ties to saving.
        waitFor("saved order") { names() == listOf("Bergen", "Tromsø", "Oslo") }

        node("Tromsø, NO")!!.element<ClickElement>()!!.onLongClick!!()
        waitFor("remove sheet") { node("Remove") != null }
        node("Remove")!!.element<ClickElement>()!!.onClick!!()
        // This waits for both the database removal and the sheet closing. The row leaving the tree
        // is awaited separately below.
        waitFor("removal") { names() == listOf("Bergen", "Oslo") && node("Remove") == null }
        waitFor("rows") { node("Tromsø, NO") == null }
    }

    @Test
    fun searchShowsPlacesAndPickingOneSavesIt() {
        val server = WeatherServer.start()
        try {
            val backStack = NavBackStack<Route>(Route.Home).apply { add(Route.SearchLocation) }
            activity.setContent { SearchLocationPage(backStack, vm) }
            waitFor("device card") { node("Use my current location") != null }
            // This calls the text field's change callback directly, as if "Paris" were typed.
            root.all().first { it.kind == "TextField" }.element<TextInputElement>()!!.onValueChange("Paris")
            waitFor("results") { node("Paris France") != null && node("Paris United States") != null }
            // The device-location card, present before the query, must be gone once results show.
            assertEquals(null, node("Use my current location"))
            node("Paris France")!!.element<ClickElement>()!!.onClick!!()
            waitFor("saved") { names() == listOf("Paris") }
            assertEquals(Route.Home, backStack.backStack.last())
            // single() also fails unless exactly one location was saved.
            assertEquals("France", runBlocking { WeatherRepository.get(activity).getLocations().single().country })
        } finally {
            server.stop()
        }
    }
}
