package app.ui;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Gives access to an underlying SupportSQLiteOpenHelper; ForwardingOpenHelper returns its delegate.
 */
public interface OpenHelperProvider {
    SupportSQLiteOpenHelper getOpenHelper();
}
