/*
 * Holds the settings a database is built from as public final fields, set once in the constructor
 * and only read afterwards. The constructor stores the open-helper factory, context, name,
 * migration container, thread count and both executors as given. It reduces the
 * invalidation-service intent to a flag and turns null converter and migration-spec lists into
 * empty ones.
 */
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

public class DatabaseConfig {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;
    public final RoomDatabase.MigrationContainer migrationContainer;
    /**
     * Stored as passed in, with no range check, so zero or a negative count reaches whoever reads
     * it unchanged.
     */
    public final int maxQueryThreads;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean multiInstanceInvalidation;
    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> autoMigrationSpecs;

    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory, RoomDatabase.MigrationContainer migrationContainer, List callbacks, boolean allowMainThreadQueries, int maxQueryThreads, Executor queryExecutor, Executor transactionExecutor, Intent multiInstanceInvalidationServiceIntent, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade, Set migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable copyFromInputStream, List typeConverters, List autoMigrationSpecs) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.maxQueryThreads = maxQueryThreads;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Only the presence of the intent is kept: any non-null intent turns multi-instance
        // invalidation on, and null leaves it off.
        this.multiInstanceInvalidation = multiInstanceInvalidationServiceIntent != null;
        // Null lists become empty lists, so typeConverters and autoMigrationSpecs are never null.
        this.typeConverters = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs == null ? Collections.emptyList() : autoMigrationSpecs;
    }

    /**
     * Returns true for every pair of versions, whatever their order, so asking about 3 to 4, 4 to
     * 3 or even 4 to 4 always gives true.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        return true;
    }
}
