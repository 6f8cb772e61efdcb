// Stand-in for androidx.room3.coroutines (room-runtime): createFlow.
package androidx.room3.coroutines

import androidx.room3.RoomDatabase
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Runs the query at once, and again after each write to one of [tableNames]. */
fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    db.invalidationTracker.observe(tableNames).map { performSuspending(db, true, inTransaction, block) }
