// Stand-in for androidx.sqlite.driver.AndroidSQLiteDriver (sqlite-framework): connections over
// android.database.sqlite.SQLiteDatabase, which Robolectric runs on the host's native SQLite.
package androidx.sqlite.driver

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class AndroidSQLiteDriver {
    /** One connection: write-ahead logging is off, so every statement of it runs on the same native connection. */
    fun open(fileName: String): SQLiteConnection =
        Connection(SQLiteDatabase.openOrCreateDatabase(fileName, null).apply { disableWriteAheadLogging() })

    private class Connection(val db: SQLiteDatabase) : SQLiteConnection {
        override fun prepare(sql: String): SQLiteStatement = Statement(db, sql)
        override fun close() = db.close()
    }

    /**
     * Statements that return columns are read through a cursor; the rest (writes, DDL, BEGIN/END/ROLLBACK,
     * which Android maps onto its own transaction calls) run through a compiled statement.
     */
    private class Statement(val db: SQLiteDatabase, val sql: String) : SQLiteStatement {
        private val args = ArrayList<Any?>()
        private var cursor: Cursor? = null

        private fun bind(index: Int, value: Any?) {
            cursor?.close()
            cursor = null
            while (args.size < index) args.add(null)
            args[index - 1] = value
        }

        private fun SQLiteProgram.bindArgs() = args.forEachIndexed { i, v ->
            when (v) {
                null -> bindNull(i + 1)
                is Long -> bindLong(i + 1, v)
                is Double -> bindDouble(i + 1, v)
                else -> bindString(i + 1, v as String)
            }
        }

        private fun cursor(): Cursor = cursor ?: db.rawQueryWithFactory({ _, driver, table, query ->
            query.bindArgs()
            SQLiteCursor(driver, table, query)
        }, sql, null, "").also { cursor = it }

        override fun bindLong(index: Int, value: Long) = bind(index, value)
        override fun bindDouble(index: Int, value: Double) = bind(index, value)
        override fun bindText(index: Int, value: String) = bind(index, value)
        override fun bindNull(index: Int) = bind(index, null)

        override fun step(): Boolean {
            if (cursor().columnCount > 0) return cursor().moveToNext()
            db.compileStatement(sql).use { it.bindArgs(); it.execute() }
            return false
        }

        override fun getLong(index: Int) = cursor().getLong(index)
        override fun getDouble(index: Int) = cursor().getDouble(index)
        override fun getText(index: Int): String = cursor().getString(index)
        override fun isNull(index: Int) = cursor().isNull(index)
        override fun getColumnCount() = cursor().columnCount
        override fun getColumnName(index: Int): String = cursor().getColumnName(index)
        override fun close() { cursor?.close() }
    }
}
