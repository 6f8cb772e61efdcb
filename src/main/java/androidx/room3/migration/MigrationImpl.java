package androidx.room3.migration;

import androidx.room3.TransactorKt$executeSQL$2;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;

/**
 * Migration from schema version 1 to 2 that hands the connection to the stored callback.
 */
public final class MigrationImpl extends Migration {
    public final TransactorKt$executeSQL$2 migrateCallback;

    public MigrationImpl(TransactorKt$executeSQL$2 migrateCallback) {
        super(1, 2);
        this.migrateCallback = migrateCallback;
    }

    @Override
    public final Object migrate(SQLiteConnection connection, Continuation continuation) {
        // The callback's own result is handed back, so a suspended callback suspends migrate too.
        return this.migrateCallback.invoke(connection, continuation);
    }
}
