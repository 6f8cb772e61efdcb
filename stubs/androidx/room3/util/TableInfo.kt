// Stand-in for androidx.room3.util.TableInfo (room-runtime): a table's schema, as an entity declares it or
// as SQLite reports it, for schema validation. Foreign-key rows are ordered with the tree's own
// androidx/room3/util/ForeignKeyWithSequence.java.
package androidx.room3.util

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class TableInfo(val name: String, val columns: Map<String, Column>, val foreignKeys: Set<ForeignKey>, val indices: Set<Index>?) {
    class Column(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?, val createdFrom: Int) {
        /** SQLite's type affinity rules: columns match by affinity, not by type name. */
        val affinity = type.uppercase().let {
            when {
                "INT" in it -> "INTEGER"
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
                "BLOB" in it || it.isEmpty() -> "BLOB"
                "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
                else -> "NUMERIC"
            }
        }

        /**
         * Defaults are compared only when this column comes from an entity and declares one, and
         * then as exact strings; Room also compares them when the entity column is the other one,
         * and treats a default in parentheses as equal to the bare value.
         */
        override fun equals(other: Any?) = other is Column && name == other.name && notNull == other.notNull &&
            primaryKeyPosition == other.primaryKeyPosition && affinity == other.affinity &&
            (createdFrom != CREATED_FROM_ENTITY || defaultValue == null || defaultValue == other.defaultValue)

        override fun hashCode() = name.hashCode()
        override fun toString() = "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
    }

    data class ForeignKey(val referenceTable: String, val onDelete: String, val onUpdate: String, val columnNames: List<String>, val referenceColumnNames: List<String>)

    data class Index(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)

    override fun equals(other: Any?) = other is TableInfo && name == other.name && columns == other.columns &&
        foreignKeys == other.foreignKeys && (indices == null || other.indices == null || indices == other.indices)

    override fun hashCode() = name.hashCode()
    override fun toString() = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    companion object {
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2

        private fun <T> SQLiteConnection.rows(sql: String, row: SQLiteStatement.((String) -> Int) -> T?): List<T> =
            prepare(sql).use { s -> buildList { while (s.step()) s.row { getColumnIndexOrThrow(s, it) }?.let(::add) } }

        fun read(connection: SQLiteConnection, tableName: String): TableInfo {
            val columns = connection.rows("PRAGMA table_info(`$tableName`)") { c ->
                Column(getText(c("name")), getText(c("type")), getLong(c("notnull")) != 0L, getLong(c("pk")).toInt(),
                    if (isNull(c("dflt_value"))) null else getText(c("dflt_value")), CREATED_FROM_DATABASE)
            }.associateBy { it.name }
            val foreignKeys = connection.rows("PRAGMA foreign_key_list(`$tableName`)") { c ->
                ForeignKeyWithSequence(getText(c("from")), getText(c("to")), getLong(c("id")).toInt(), getLong(c("seq")).toInt()) to
                    listOf(getText(c("table")), getText(c("on_delete")), getText(c("on_update")))
            }.groupBy { it.first.id }.values.map { rows ->
                val keys = rows.map { it.first }.sorted()
                val (table, onDelete, onUpdate) = rows.first().second
                ForeignKey(table, onDelete, onUpdate, keys.map { it.from }, keys.map { it.to })
            }.toSet()
            val indices = connection.rows("PRAGMA index_list(`$tableName`)") { c ->
                if (getText(c("origin")) == "c") getText(c("name")) to (getLong(c("unique")) == 1L) else null
            }.map { (index, unique) ->
                val keys = connection.rows("PRAGMA index_xinfo(`$index`)") { c ->
                    if (getLong(c("key")) == 1L) Triple(getLong(c("seqno")), getText(c("name")), if (getLong(c("desc")) == 1L) "DESC" else "ASC") else null
                }.sortedBy { it.first }
                Index(index, unique, keys.map { it.second }, keys.map { it.third })
            }.toSet()
            return TableInfo(tableName, columns, foreignKeys, indices)
        }
    }
}
