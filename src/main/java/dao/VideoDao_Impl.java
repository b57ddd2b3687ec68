/*
 * Stores and reads one watch record per course in video_info. insert writes through an INSERT OR
 * REPLACE statement inside a transaction, and query selects by id and maps the first row's five
 * columns back to a VideoModle.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.college.examination.phone.db.VideoModle;

/**
 * The Room implementation of {@link VideoDao}: each statement takes its values as bound
 * parameters.
 */
public final class VideoDao_Impl implements VideoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<VideoModle> __insertionAdapterOfVideoModle;

    public VideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter prepares the statement from createQuery and calls bind for each record.
        // Placeholders 1 to 5 must follow the column list order: id, catalogueId, catalogueName,
        // playUrl, playTime.
        this.__insertionAdapterOfVideoModle = new EntityInsertionAdapter<VideoModle>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `video_info` (`id`,`catalogueId`,`catalogueName`,`playUrl`,`playTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VideoModle entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.catalogueId);
                // The two strings bind SQL NULL when absent, since bindString takes no null. The
                // long fields always bind a value, so a playTime never set is stored as 0.
                if (entity.catalogueName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.catalogueName);
                }
                if (entity.playUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.playUrl);
                }
                statement.bindLong(5, entity.playTime);
            }
        };
    }

    @Override
    public void insert(VideoModle record) {
        __db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoModle.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public VideoModle query(long courseId) {
        // Acquires a pooled statement with one argument slot and binds courseId to it, so the id
        // never becomes part of the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video_info WHERE id = ?", 1);
        _statement.bindLong(1, courseId);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the statement returned to the pool in finally, on every path
        // including the null return.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCatalogueId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogueId");
            final int _cursorIndexOfCatalogueName = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogueName");
            final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
            final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
            // An empty cursor means the course has no record, so null is returned; otherwise only
            // the first row is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final VideoModle _result = new VideoModle();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.catalogueId = _cursor.getLong(_cursorIndexOfCatalogueId);
            // Nullable columns are checked, so a stored NULL comes back as null rather than as a
            // string.
            _result.catalogueName = _cursor.isNull(_cursorIndexOfCatalogueName) ? null : _cursor.getString(_cursorIndexOfCatalogueName);
            _result.playUrl = _cursor.isNull(_cursorIndexOfPlayUrl) ? null : _cursor.getString(_cursorIndexOfPlayUrl);
            _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
