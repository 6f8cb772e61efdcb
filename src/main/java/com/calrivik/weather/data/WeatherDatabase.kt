/*
 * Declares the Room database that holds saved locations and cached weather at schema version 1,
 * exposes its DAO, and lists migrations through a companion object.
 */
package com.calrivik.weather.data

import androidx.room3.Database
import androidx.room3.RoomDatabase
import androidx.room3.migration.Migration
import com.calrivik.library.util.DatabaseMigrations

@Database(
    entities = [SavedLocation::class, WeatherCache::class],
    version = 1,
    exportSchema = false
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun weatherDao(): WeatherDao

    companion object : DatabaseMigrations {
        override val migrations: List<Migration> = listOf(
            MIGRATION_1_2
        )
    }
}
