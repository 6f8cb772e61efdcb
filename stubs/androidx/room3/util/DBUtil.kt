// Stand-in for androidx.room3.util (room-runtime): the helpers generated code calls.
package androidx.room3.util

import androidx.room3.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    db.useConnection(!isReadOnly, inTransaction) { block(it) }

suspend fun <R> performInTransactionSuspending(db: RoomDatabase, block: suspend () -> R): R =
    db.useConnection(true, true) { block() }

fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val names = List(stmt.getColumnCount()) { stmt.getColumnName(it) }
    val index = names.indexOfFirst { it == name || it == "`$name`" }
    require(index >= 0) { "Column '$name' does not exist. Available columns: $names" }
    return index
}

fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    val triggers = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { s ->
        buildList { while (s.step()) add(s.getText(0)) }
    }
    triggers.filter { it.startsWith("room_fts_content_sync_") }.forEach { connection.execSQL("DROP TRIGGER IF EXISTS `$it`") }
}
