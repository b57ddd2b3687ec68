package app.ui;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Name, WAL setting and getOpenHelper all forward to delegate, which must be set before any of
 * them is called, or they throw NullPointerException.
 */
public final class ForwardingOpenHelper implements x0.b_2, OpenHelperProvider {
    public x0.b_2 delegate;
    public StubDatabase database;

    @Override // x0.b_2
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override // x0.b_2
    public final x0.a_2 getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    @Override // x0.b_2
    public void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }

    @Override // app.ui.OpenHelperProvider
    public final x0.b_2 getOpenHelper() {
        return this.delegate;
    }

    @Override
    public final void close() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    /**
     * SQL text plus positional arguments; ListenerDispatcher binds element 0 at index 1.
     */
    public static class BindArgs implements x0.e_2 {
        public ArrayList<Object> bindArgs;
        public String sql;
    }

    public static final class StubDatabase implements x0.a_2 {
    }
}
