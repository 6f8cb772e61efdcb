/*
 * Robolectric tests of the weather Room database against the weather-db file in the test app's
 * storage, covering its DAO, its migration and the repository built on it. Saved locations are
 * checked through a Flow collected on another coroutine, cache rows through upsert and lookup by
 * rounded coordinates, and the current-device swap through a trigger that forces a failure. The
 * repository test fetches from the local WeatherServer, then fetches again after the server has
 * stopped.
 */
package com.calrivik.weather.data

import android.database.sqlite.SQLiteDatabase
import androidx.room3.util.TableInfo
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import com.calrivik.library.util.getDatabase
import com.calrivik.weather.domain.roundCoord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The file name weather-db is also what the trigger setup below opens directly.
     */
    private val dao = getDatabase<WeatherDatabase>(app, "weather-db").weatherDao()

    /**
     * Every place shares the same coordinates; only the name, the order and the current flag vary.
     */
    private fun place(name: String, order: Int = 0, current: Boolean = false) =
        SavedLocation(name = name, country = "NO", latitude = 59.9139, longitude = 10.7522, displayOrder = order, isCurrent = current)

    @Test
    fun savedLocationsAndCacheThroughTheDao() = runBlocking {
        withTimeout(10_000) {
            // An unlimited channel lets the collector send every emission without suspending, so
            // the test receives them one per DAO write, in order.
            val lists = Channel<List<String>>(Channel.UNLIMITED)
            val watcher = launch(Dispatchers.Default) { dao.observeSavedLocations().collect { l -> lists.send(l.map { it.name }) } }
            // The first emission is the empty table, before any insert.
            assertEquals(emptyList<String>(), lists.receive())
            val oslo = dao.insertLocation(place("Oslo", 0))
            assertEquals(listOf("Oslo"), lists.receive())
            val bergen = dao.insertLocation(place("Bergen", 1))
            assertEquals(listOf("Oslo", "Bergen"), lists.receive())
            // Moving Oslo to order 2 puts it after Bergen's 1, so the emitted list follows
            // displayOrder.
            dao.setOrder(oslo, 2)
            assertEquals(listOf("Bergen", "Oslo"), lists.receive())
            dao.updateName(bergen, "Bjørgvin", "Norge")
            assertEquals(listOf("Bjørgvin", "Oslo"), lists.receive())
            // Only the id has to match: the row passed has an empty name, which differs from the
            // stored one.
            dao.deleteLocation(place("").copy(id = bergen))
            assertEquals(listOf("Oslo"), lists.receive())
            watcher.cancel()

            // 59.91394 and 10.75222 round to the 59.9139 and 10.7522 used for the lookup, so the
            // row is found under its rounded key.
            val cache = WeatherCache(roundCoord(59.91394), roundCoord(10.75222), "{\"current\":{}}", null, 1_000L)
            dao.upsertCache(cache)
            assertEquals(cache, dao.getCache(59.9139, 10.7522))
        }
    }

    @Test
    fun upsertUpdatesTheRowOfTheSameRoundedPoint() = runBlocking {
        dao.upsertCache(WeatherCache(1.0, 2.0, "old", null, 1L))
        dao.upsertCache(WeatherCache(3.0, 4.0, "other", null, 1L))
        // This is the same point, 1.0, 2.0, as the first row, so the upsert replaces its forecast,
        // air-quality JSON and time, while the row at 3.0, 4.0 stays.
        dao.upsertCache(WeatherCache(1.0, 2.0, "new", "{\"aqi\":3}", 2L))
        assertEquals(WeatherCache(1.0, 2.0, "new", "{\"aqi\":3}", 2L), dao.getCache(1.0, 2.0))
        assertEquals("other", dao.getCache(3.0, 4.0)?.forecastJson)
    }

    @Test
    fun replaceCurrentDeviceLocationSwapsTheCurrentRowAtomically() = runBlocking {
        dao.insertLocation(place("Saved"))
        dao.replaceCurrentDeviceLocation(place("Here"))
        // The second call removes Here rather than adding a second current row, so one current row
        // remains beside the non-current Saved.
        dao.replaceCurrentDeviceLocation(place("There", 1))
        assertEquals(listOf("Saved" to false, "There" to true), dao.observeSavedLocations().first().map { it.name to it.isCurrent })

        // A failing insert undoes the delete made before it in the same transaction.
        SQLiteDatabase.openDatabase(app.getDatabasePath("weather-db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // The trigger is added through a separate platform SQLite connection to the same file,
            // outside Room.
            it.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON SavedLocation WHEN NEW.name = 'Nowhere' BEGIN SELECT RAISE(ABORT, 'refused'); END")
        }
        // runCatching turns the abort into a failure result instead of ending the test.
        assertTrue(runCatching { dao.replaceCurrentDeviceLocation(place("Nowhere")) }.isFailure)
        assertEquals("There", dao.getCurrentDeviceLocation()?.name)
    }

    @Test
    fun registeredMigrationAddsTheAirQualityColumnToAVersion1Cache() = runBlocking {
        // single also checks that exactly one migration is registered.
        val migration = WeatherDatabase.migrations.single()
        assertEquals(1 to 2, migration.startVersion to migration.endVersion)
        val connection = AndroidSQLiteDriver().open(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }.path)
        // This is the version 1 shape of WeatherCache, without airQualityJson.
        connection.execSQL("CREATE TABLE WeatherCache (latRounded REAL NOT NULL, lonRounded REAL NOT NULL, forecastJson TEXT NOT NULL, fetchedAtEpochMs INTEGER NOT NULL, PRIMARY KEY(latRounded, lonRounded))")
        migration.migrate(connection)
        // TableInfo reads the columns back from the connection itself, not from Room's entity.
        assertTrue("airQualityJson" in TableInfo.read(connection, "WeatherCache").columns)
        // A second run fails: the column exists already, as it does in the tables that version 1 creates.
        assertTrue(runCatching { migration.migrate(connection) }.isFailure)
    }

    @Test
    fun repositoryFetchesIntoTheCacheKeyedByRoundedCoordinatesAndFailsWithoutTheServer() = runBlocking {
        val repository = WeatherRepository.get(app)
        // These six-decimal coordinates are what fetch gets; the cache lookup below uses their
        // rounded form, 59.9139 and 10.7522.
        val oslo = place("Oslo").copy(latitude = 59.913912, longitude = 10.752249)
        val weatherServer = WeatherServer.start()
        // The server stops even if fetch throws.
        val fetched = try { repository.fetch(oslo) } finally { weatherServer.stop() }
        assertTrue(fetched.forecast.current != null && fetched.airQuality?.current != null)
        // A row exists at the rounded point, and cachedForecast for the unrounded place returns
        // the same forecast that was fetched.
        assertEquals(fetched.forecast, repository.getCache(59.9139, 10.7522)?.let { repository.cachedForecast(oslo)!!.forecast })
        // With the server stopped, fetch does not fall back to the cached row; it fails.
        assertTrue(runCatching { repository.fetch(oslo) }.isFailure)
    }
}
