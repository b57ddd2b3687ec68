package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Only some constructor arguments are stored; the others are not kept by this class.
 */
public class DatabaseConfig {
    public final SupportSQLiteOpenHelper.Factory openHelperCallback;
    public final Context context;
    public final String name;
    public final RoomDatabase.MigrationContainer migrationContainer;
    public final int maxQueryThreads;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean multiInstanceInvalidation;
    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> migrations;

    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context, String str, SupportSQLiteOpenHelper.Factory callback, RoomDatabase.MigrationContainer migrationContainer, List callbacks, boolean z, int maxQueryThreads, Executor queryExecutor, Executor transactionExecutor, Intent intent, boolean z2, boolean z3, Set set, String str2, File file, Callable callable, List list, List list2) {
        this.openHelperCallback = callback;
        this.context = context;
        this.name = str;
        this.migrationContainer = migrationContainer;
        this.maxQueryThreads = maxQueryThreads;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Multi-instance invalidation is on exactly when an intent is passed.
        this.multiInstanceInvalidation = intent != null;
        // Null lists become empty lists, so typeConverters and migrations are never null.
        this.typeConverters = list == null ? Collections.emptyList() : list;
        this.migrations = list2 == null ? Collections.emptyList() : list2;
    }

    /**
     * Returns true for every pair of versions.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        return true;
    }
}
