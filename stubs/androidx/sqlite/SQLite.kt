// Stand-in for androidx.sqlite (sqlite): the driver-level connection and statement, and execSQL.
// The only driver is AndroidSQLiteDriver, over android.database.sqlite (driver/AndroidSQLiteDriver.kt).
package androidx.sqlite

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
    override fun close()
}

/**
 * Lacks the library's reset, clearBindings and blob members.
 */
interface SQLiteStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    /** Runs the statement, or moves to its next row; true while there is a row to read. */
    fun step(): Boolean
    fun getLong(index: Int): Long
    fun getDouble(index: Int): Double
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    override fun close()
}

fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}
