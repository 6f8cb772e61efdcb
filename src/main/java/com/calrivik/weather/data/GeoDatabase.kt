package com.calrivik.weather.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The offline geo database: a read-only SQLite file in the app's database folder. A download is
 * written to [partDbFile] first and renamed to [dbFile] once complete.
 */
object GeoDatabase {
    lateinit var dbFile: File
        private set
    lateinit var partDbFile: File
        private set

    @Volatile
    private var database: SQLiteDatabase? = null

    fun init(context: Context) {
        // init must run before open or warmUp, since the lateinit files throw until set.
        dbFile = context.getDatabasePath("geo.db")
        partDbFile = File(dbFile.path + ".part")
    }

    /** The opened database, or null while no complete file has been downloaded. */
    @Synchronized
    fun open(): SQLiteDatabase? {
        // Opened once and kept; later calls return the same handle.
        database?.let { return it }
        // Only the complete file counts; a .part download is never opened.
        if (!dbFile.exists()) return null
        return SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY).also { database = it }
    }

    /** Opens the database off the main thread, so its first use does not wait for the file to open. */
    fun warmUp(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
        // Reading sqlite_master makes SQLite load the schema now rather than on the first real
        // query.
        open()?.rawQuery("SELECT count(*) FROM sqlite_master", null)?.use { it.moveToFirst() }
    }
}
