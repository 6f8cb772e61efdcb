// Stand-in for androidx.room3.migration (room-runtime): Migration and AutoMigrationSpec.
package androidx.room3.migration

import androidx.sqlite.SQLiteConnection

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract suspend fun migrate(connection: SQLiteConnection)
}

interface AutoMigrationSpec
