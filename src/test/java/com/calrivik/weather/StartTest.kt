/*
 * Robolectric tests of the app's start-up. A process start must set the debug flag again, the geo
 * database opens only once its file exists, and a started screen shows the empty home page, then
 * the offline banner once the network is lost. The tests drive the app through the host helpers
 * Screen and AndroidProcess and through Robolectric's connectivity shadow.
 */
package com.calrivik.weather

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import androidx.work.devEnabled
import com.calrivik.library.network.NetworkClient
import com.calrivik.library.room.loadSqlCipher
import com.calrivik.weather.data.GeoDatabase
import host.AndroidProcess
import host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun initProviderRecordsDebuggableAtStart() {
        // The provider is declared in the manifest and runs as the application starts; this build is debuggable.
        devEnabled = false
        AndroidProcess.start()
        assertTrue(devEnabled)
    }

    @Test
    fun geoDatabaseOpensADownloadedFileAndIgnoresAMissingOne() = runBlocking {
        GeoDatabase.init(app)
        // Before any file exists at dbFile, open yields null and does not create an empty
        // database.
        assertNull(GeoDatabase.open())
        GeoDatabase.dbFile.parentFile!!.mkdirs()
        // A plain SQLite file with one empty table is enough for the second open to find.
        SQLiteDatabase.openOrCreateDatabase(GeoDatabase.dbFile, null).use { it.execSQL("CREATE TABLE place(name TEXT)") }
        loadSqlCipher()
        // The in-progress download has its own name, geo.db.part, apart from dbFile.
        assertTrue(GeoDatabase.partDbFile.path.endsWith("geo.db.part"))
        assertTrue(GeoDatabase.open()!!.isReadOnly)
    }

    @Test
    fun startShowsTheEmptyHomeAndTheOfflineBanner() {
        val screen = Screen().start()
        // Starting the screen also sets the default SSL socket factory and loads the SQLCipher
        // library, both checked here.
        assertNotNull(NetworkClient.defaultSslSocketFactory)
        assertTrue(net.zetetic.database.sqlcipher.SQLiteDatabase.libraryLoaded)
        val tree = screen.root.dump().toString()
        // The tree dump is the failure message, so a missing label prints everything that was
        // shown.
        listOf("Weather", "No locations yet", "Use current location", "Retry").forEach {
            assertNotNull(tree, screen.find(it))
        }
        assertNull(screen.find(RuntimeEnvironment.getApplication().getString(R.string.offline)))

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Network loss is simulated both ways the app could notice it: the shadow reports no
        // active network info, and every registered callback hears that the old network was lost.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        // settle lets the UI recompose after the callbacks, before the banner is looked for.
        screen.settle()
        assertTrue(screen.root.dump().toString(), screen.find(RuntimeEnvironment.getApplication().getString(R.string.offline)) != null)
    }
}
