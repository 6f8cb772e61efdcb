// Stand-in for androidx.room3 (room-runtime): the entity adapters that generated DAOs use.
package androidx.room3

import android.database.SQLException
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class EntityInsertAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    internal fun insert(connection: SQLiteConnection, entity: T) {
        connection.prepare(createQuery()).use { bind(it, entity); it.step() }
    }

    fun insertAndReturnId(connection: SQLiteConnection, entity: T): Long {
        insert(connection, entity)
        // No changes() check comes first, so an insert that changes no row (as with OR IGNORE)
        // returns an earlier rowid; Room returns -1 then.
        return connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
    }
}

abstract class EntityDeleteOrUpdateAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    fun handle(connection: SQLiteConnection, entity: T) {
        connection.prepare(createQuery()).use { bind(it, entity); it.step() }
    }
}

/** Inserts; when the insert breaks a unique or primary key, updates the row instead. */
class EntityUpsertAdapter<T>(
    private val insertionAdapter: EntityInsertAdapter<T>,
    private val updateAdapter: EntityDeleteOrUpdateAdapter<T>,
) {
    fun upsert(connection: SQLiteConnection, entity: T) {
        try {
            insertionAdapter.insert(connection, entity)
        } catch (e: SQLException) {
            if (e.message?.contains("unique", ignoreCase = true) != true) throw e
            updateAdapter.handle(connection, entity)
        }
    }
}
