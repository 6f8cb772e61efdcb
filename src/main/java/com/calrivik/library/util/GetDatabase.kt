package com.calrivik.library.util

import android.content.Context
import androidx.room3.Room
import androidx.room3.RoomDatabase
import androidx.room3.migration.Migration

/** Implemented by a database class's companion to hand its migrations to [getDatabase]. */
interface DatabaseMigrations {
    val migrations: List<Migration>
}

@PublishedApi
internal val databases = HashMap<String, RoomDatabase>()

/** The one instance of database [T] stored in file [name], built with its companion's migrations. */
inline fun <reified T : RoomDatabase> getDatabase(context: Context, name: String): T = synchronized(databases) {
    // The cache is keyed by path alone, and the cast to T assumes one class per file.
    databases.getOrPut(context.getDatabasePath(name).path) {
        // A Kotlin companion shows up as a static field named Companion. A missing companion, or
        // one that is not DatabaseMigrations, means no migrations.
        val companion = T::class.java.fields.firstOrNull { it.name == "Companion" }?.get(null)
        val migrations = (companion as? DatabaseMigrations)?.migrations.orEmpty()
        Room.databaseBuilder(context, T::class.java, name).addMigrations(*migrations.toTypedArray()).build()
    } as T
}
