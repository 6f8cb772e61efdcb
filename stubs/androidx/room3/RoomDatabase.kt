// Stand-in for androidx.room3 (room-runtime): RoomDatabase, its builder, the open delegate and the
// invalidation tracker. One connection (AndroidSQLiteDriver) used from one thread, one user at a time;
// a transaction keeps it for its coroutine, so calls made inside one join it.
package androidx.room3

import android.content.Context
import androidx.room3.migration.AutoMigrationSpec
import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object Room {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        RoomDatabase.Builder(context, klass, name)
}

abstract class RoomDatabase {
    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String) {
        private val migrations = mutableListOf<Migration>()

        fun addMigrations(vararg migrations: Migration) = apply { this.migrations += migrations }

        /** Makes the generated `<klass>_Impl`; the file opens on first use. */
        @Suppress("UNCHECKED_CAST")
        fun build(): T = (Class.forName(klass.name + "_Impl", true, klass.classLoader).getDeclaredConstructor().newInstance() as T).also {
            it.path = context.getDatabasePath(name).apply { parentFile?.mkdirs() }.path
            // Auto-migrations always get an empty spec map here: this builder has no
            // addAutoMigrationSpec, which Room's builder has.
            it.migrations = migrations + it.createAutoMigrations(emptyMap())
        }
    }

    val invalidationTracker: InvalidationTracker by lazy { createInvalidationTracker() }
    private lateinit var path: String
    private var migrations = emptyList<Migration>()
    private var connection: SQLiteConnection? = null
    private val lock = Mutex()
    private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "room").apply { isDaemon = true } }.asCoroutineDispatcher()

    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun createOpenDelegate(): RoomOpenDelegate
    abstract suspend fun clearAllTables()
    abstract fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
    abstract fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
    abstract fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
    abstract fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>

    fun internalInitInvalidationTracker(connection: SQLiteConnection) = invalidationTracker.init(connection)

    /**
     * Only the rows are deleted; Room's clear also checkpoints the write-ahead log and runs VACUUM
     * afterwards.
     */
    protected suspend fun performClear(hasForeignKeys: Boolean, vararg tableNames: String) = useConnection(true, true) { c ->
        if (hasForeignKeys) c.execSQL("PRAGMA defer_foreign_keys = TRUE")
        tableNames.forEach { c.execSQL("DELETE FROM `$it`") }
    }

    private class Tx(val db: RoomDatabase, val connection: SQLiteConnection) : AbstractCoroutineContextElement(Tx) {
        companion object Key : CoroutineContext.Key<Tx>
    }

    /** Runs [block] with the connection; after a write outside any transaction, observers of changed tables are told. */
    internal suspend fun <R> useConnection(write: Boolean, inTransaction: Boolean, block: suspend (SQLiteConnection) -> R): R {
        // A transaction requested inside another sends a second BEGIN on the same connection,
        // which SQLite rejects; Room nests it as a savepoint instead.
        currentCoroutineContext()[Tx]?.takeIf { it.db === this }?.let { tx ->
            return if (inTransaction) transaction(tx.connection) { block(tx.connection) } else block(tx.connection)
        }
        return withContext(dispatcher) {
            lock.withLock {
                val c = open()
                try {
                    if (inTransaction) transaction(c) { withContext(Tx(this@RoomDatabase, c)) { block(c) } } else block(c)
                } finally {
                    if (write) invalidationTracker.refresh(c)
                }
            }
        }
    }

    private suspend fun <R> transaction(c: SQLiteConnection, block: suspend () -> R): R {
        c.execSQL("BEGIN IMMEDIATE TRANSACTION")
        val result = try {
            block()
        } catch (e: Throwable) {
            c.execSQL("ROLLBACK TRANSACTION")
            throw e
        }
        c.execSQL("END TRANSACTION")
        return result
    }

    /** Creates or migrates the file to the delegate's version, checks its identity hash, then calls onOpen. */
    private suspend fun open(): SQLiteConnection = connection ?: AndroidSQLiteDriver().open(path).also { c ->
        val delegate = createOpenDelegate()
        val version = c.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }
        if (version != delegate.version) transaction(c) {
            if (version == 0) {
                delegate.createAllTables(c)
                delegate.onCreate(c)
            } else {
                migrate(c, delegate, version)
            }
            c.execSQL("PRAGMA user_version = ${delegate.version}")
        }
        // With no room_master_table the hash is null and the check below fails; Room then
        // validates the schema instead and writes the identity hash.
        val hash = c.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1").use { if (it.step()) it.getText(0) else null }
        check(hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
            "Room cannot verify the data integrity: the schema changed but the version number did not. Expected identity hash ${delegate.identityHash}, found $hash"
        }
        connection = c
        delegate.onOpen(c)
    }

    private suspend fun migrate(c: SQLiteConnection, delegate: RoomOpenDelegate, from: Int) {
        var v = from
        val steps = buildList {
            while (v < delegate.version) {
                val m = migrations.filter { it.startVersion == v && it.endVersion <= delegate.version }.maxByOrNull { it.endVersion } ?: break
                add(m)
                v = m.endVersion
            }
        }
        check(v == delegate.version) { "A migration from $from to ${delegate.version} was required but not found." }
        delegate.onPreMigrate(c)
        for (m in steps) m.migrate(c)
        val result = delegate.onValidateSchema(c)
        check(result.isValid) { "Migration didn't properly handle: ${result.expectedFoundMsg}" }
        delegate.onPostMigrate(c)
        c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        c.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use { it.bindText(1, delegate.identityHash); it.step() }
    }
}

abstract class RoomOpenDelegate(val version: Int, val identityHash: String, val legacyIdentityHash: String) {
    class ValidationResult(@JvmField val expectedFoundMsg: String?, @JvmField val isValid: Boolean)

    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onCreate(connection: SQLiteConnection)
    abstract suspend fun onOpen(connection: SQLiteConnection)
    abstract fun onPreMigrate(connection: SQLiteConnection)
    abstract fun onPostMigrate(connection: SQLiteConnection)
    abstract suspend fun onValidateSchema(connection: SQLiteConnection): ValidationResult
}

/**
 * Temporary triggers mark each written table in a temporary log; after a write the log is read and
 * cleared, and each marked table's version goes up, which re-runs the flows that watch it.
 */
class InvalidationTracker(
    database: RoomDatabase,
    private val shadowTablesMap: Map<String, String>,
    private val viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    private val tables = tableNames.map { it.lowercase() }
    private val versions = MutableStateFlow(List(tables.size) { 0 })
    private var initialized = false

    internal fun init(c: SQLiteConnection) {
        c.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        tables.forEachIndexed { id, table ->
            c.prepare("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)").use { it.bindLong(1, id.toLong()); it.step() }
            for (op in listOf("INSERT", "UPDATE", "DELETE")) {
                c.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$op` AFTER $op ON `${shadowTablesMap[table] ?: table}` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $id AND invalidated = 0; END")
            }
        }
        initialized = true
    }

    internal fun refresh(c: SQLiteConnection) {
        if (!initialized) return
        val ids = c.prepare("SELECT * FROM room_table_modification_log WHERE invalidated = 1").use { s ->
            buildSet { while (s.step()) add(s.getLong(0).toInt()) }
        }
        if (ids.isEmpty()) return
        c.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        versions.update { v -> v.mapIndexed { i, n -> if (i in ids) n + 1 else n } }
    }

    /** Emits now, and again after each write that changes one of [names] (a view stands for its tables). */
    internal fun observe(names: Array<out String>): Flow<Unit> {
        val ids = names.flatMap { viewTables[it.lowercase()] ?: setOf(it) }.map { name ->
            tables.indexOf(name.lowercase()).also { require(it >= 0) { "There is no table with name $name" } }
        }
        return versions.map { v -> ids.map { v[it] } }.distinctUntilChanged().map { }
    }
}
