/*
 * Wraps another SupportSQLiteOpenHelper held in the public delegate field, passing the name lookup
 * and write-ahead-logging changes through to it and exposing it through OpenHelperProvider. The
 * delegate is assigned from outside, so it must be set before getDatabaseName or
 * setWriteAheadLoggingEnabled runs, or those calls throw NullPointerException. BindArgs pairs an
 * SQL string with its argument list as a SupportSQLiteQuery, and ListenerDispatcher.apply reads
 * both of its fields directly.
 */
package app.ui;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Objects;

public final class ForwardingOpenHelper implements SupportSQLiteOpenHelper, OpenHelperProvider {
    /**
     * Public and not final; getOpenHelper returns whatever is here, null included.
     */
    public SupportSQLiteOpenHelper delegate;
    public StubDatabase database;

    @Override // SupportSQLiteOpenHelper
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override // SupportSQLiteOpenHelper
    public final SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    /** The same database as getWritableDatabase. */
    @Override // SupportSQLiteOpenHelper
    public final SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override // SupportSQLiteOpenHelper
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override // app.ui.OpenHelperProvider
    public final SupportSQLiteOpenHelper getOpenHelper() {
        return this.delegate;
    }

    @Override
    public final void close() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    /**
     * bindArgs must be set before getArgCount or bindTo is called. bindTo hands the arguments to
     * SimpleSQLiteQuery.bind in list order, so element 0 fills placeholder 1.
     */
    public static class BindArgs implements SupportSQLiteQuery {
        public ArrayList<Object> bindArgs;
        public String sql;

        @Override
        public String getSql() {
            return sql;
        }

        @Override
        public int getArgCount() {
            return bindArgs.size();
        }

        @Override
        public void bindTo(SupportSQLiteProgram statement) {
            SimpleSQLiteQuery.bind(statement, bindArgs.toArray());
        }
    }

    public abstract static class StubDatabase implements SupportSQLiteDatabase {
    }
}
