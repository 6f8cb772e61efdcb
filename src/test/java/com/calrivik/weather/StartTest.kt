package com.calrivik.weather

import android.database.sqlite.SQLiteDatabase
import androidx.work.devEnabled
import com.calrivik.library.room.loadSqlCipher
import com.calrivik.weather.data.GeoDatabase
import host.AndroidProcess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        assertNull(GeoDatabase.open())
        GeoDatabase.dbFile.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(GeoDatabase.dbFile, null).use { it.execSQL("CREATE TABLE place(name TEXT)") }
        loadSqlCipher()
        assertTrue(GeoDatabase.partDbFile.path.endsWith("geo.db.part"))
        assertTrue(GeoDatabase.open()!!.isReadOnly)
    }
}
