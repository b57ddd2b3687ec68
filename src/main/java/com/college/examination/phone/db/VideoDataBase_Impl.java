package com.college.examination.phone.db;

import android.content.Context;
import android.database.Cursor;

import dao.VideoDao;
import dao.VideoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDataBase_Impl extends VideoDataBase {
  // Volatile so that the unsynchronized null check in videoDao sees an instance fully built by
  // another thread. It stays null until the first videoDao call.
  public volatile VideoDao _videoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate for schema version 1. The helper calls its callbacks to create, drop, open and
    // validate the video_info table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and NOT NULL flags here must stay in step with the expected columns built in
        // onValidateSchema, or a freshly created file fails its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_info` (`id` INTEGER NOT NULL, `catalogueId` INTEGER NOT NULL, `catalogueName` TEXT, `playUrl` TEXT, `playTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // video_info is the only table, so dropping it removes the whole schema.
        _db.execSQL("DROP TABLE IF EXISTS `video_info`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Hands the open database to the base class field before the invalidation tracker is
        // initialized on the same handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: id is the only primary-key column (position 1), catalogueId and playTime
        // are NOT NULL integers, and the two TEXT columns accept null. No foreign keys or indices
        // are expected.
        final HashMap<String, TableInfo.Column> _columnsVideoInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVideoInfo.put("catalogueId", new TableInfo.Column("catalogueId", "INTEGER", true, 0, null, 1));
        _columnsVideoInfo.put("catalogueName", new TableInfo.Column("catalogueName", "TEXT", false, 0, null, 1));
        _columnsVideoInfo.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, 1));
        _columnsVideoInfo.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoInfo = new TableInfo("video_info", _columnsVideoInfo, _foreignKeysVideoInfo, _indicesVideoInfo);

        // Read the table as it exists in the database: columns
        final Cursor _columnCursor = _db.query("PRAGMA table_info(`video_info`)");
        final HashMap<String, TableInfo.Column> _columnsFound = new HashMap<String, TableInfo.Column>();
        try {
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameColumn = _columnCursor.getColumnIndex("name");
            final int _typeColumn = _columnCursor.getColumnIndex("type");
            final int _notNullColumn = _columnCursor.getColumnIndex("notnull");
            final int _pkColumn = _columnCursor.getColumnIndex("pk");
            final int _defaultValueColumn = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameColumn);
              final String _type = _columnCursor.getString(_typeColumn);
              final boolean _notNull = _columnCursor.getInt(_notNullColumn) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkColumn);
              final String _defaultValue = _columnCursor.getString(_defaultValueColumn);
              _columnsFound.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Foreign keys
        final HashSet<TableInfo.ForeignKey> _foreignKeysFound = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`video_info`)");
        try {
          final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
          // This call reads every row and leaves the cursor past its end, which is why the loop
          // below repositions with moveToPosition rather than moveToNext.
          final List<TableInfo.ForeignKeyWithSequence> _fieldMappings = readForeignKeyFieldMappings(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // A multi-column key spans several rows that share one id. Only its seq 0 row creates
            // the key, and the inner loop gathers that id's from/to pairs in sequence order. For
            // example, rows (id 0, seq 0) and (id 0, seq 1) yield one key with two column pairs.
            if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idColumn);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (TableInfo.ForeignKeyWithSequence _mapping : _fieldMappings) {
                if (_mapping.getId() == _id) {
                  _fromColumns.add(_mapping.getFrom());
                  _toColumns.add(_mapping.getTo());
                }
              }
              _foreignKeysFound.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableColumn),
                      _foreignKeyCursor.getString(_onDeleteColumn), _foreignKeyCursor.getString(_onUpdateColumn),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices; null when they cannot be read
        final Cursor _indexCursor = _db.query("PRAGMA index_list(`video_info`)");
        HashSet<TableInfo.Index> _indicesFound;
        try {
          final int _nameColumn = _indexCursor.getColumnIndex("name");
          final int _originColumn = _indexCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
          if (_nameColumn == -1 || _originColumn == -1 || _uniqueColumn == -1) {
            _indicesFound = null;
          } else {
            _indicesFound = new HashSet<TableInfo.Index>();
            while (_indexCursor.moveToNext()) {
              // SQLite marks indices made by CREATE INDEX with origin "c". Indices that SQLite
              // builds for UNIQUE or PRIMARY KEY constraints are skipped, so the primary key on id
              // contributes nothing here.
              if (!"c".equals(_indexCursor.getString(_originColumn))) {
                continue;
              }
              final TableInfo.Index _index = readIndex(_db, _indexCursor.getString(_nameColumn),
                      _indexCursor.getInt(_uniqueColumn) == 1);
              // A single unreadable index makes the whole found set null rather than comparing a
              // partial set.
              if (_index == null) {
                _indicesFound = null;
                break;
              }
              _indicesFound.add(_index);
            }
          }
        } finally {
          _indexCursor.close();
        }

        final TableInfo _existingVideoInfo = new TableInfo("video_info", _columnsFound, _foreignKeysFound, _indicesFound);
        // On a mismatch the helper receives false, with a message that puts the expected and found
        // table descriptions side by side.
        if (!_infoVideoInfo.equals(_existingVideoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "video_info(com.college.examination.phone.db.VideoModle).\n"
                  + " Expected:\n" + _infoVideoInfo + "\n"
                  + " Found:\n" + _existingVideoInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "904aafde9777c733e9c79577a30c7dc4", "0908ac5deb58938b0940cd09034813b5");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is checked after the delegate is built but before the framework helper is
    // created, so a missing context fails here with a readable message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new FrameworkSQLiteOpenHelper(_context, _name, _openHelper, false, false);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only video_info is observed. With empty shadow-table and view maps, writes to that table are
    // the only changes reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_info");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, matching the empty set of required specs below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs. An empty list means VideoDao requires none.
    final Map<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // VideoDao is registered with an empty list.
    _daoMap.put(VideoDao.class, Collections.<Class<?>>emptyList());
    return _daoMap;
  }

  @Override
  public void clearAllTables() {
    // Removes every row but keeps the table and its schema. It runs on the writable database,
    // which opens the file if it is not open yet.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `video_info`");
  }

  /** The rows of PRAGMA foreign_key_list, ordered by key id and then by column sequence. */
  private static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
    final int _idColumn = cursor.getColumnIndex("id");
    final int _seqColumn = cursor.getColumnIndex("seq");
    final int _fromColumn = cursor.getColumnIndex("from");
    final int _toColumn = cursor.getColumnIndex("to");
    final List<TableInfo.ForeignKeyWithSequence> _result = new ArrayList<TableInfo.ForeignKeyWithSequence>();
    // Consumes the cursor from its current position to the end. The caller passes it unread, so
    // every row is collected.
    while (cursor.moveToNext()) {
      _result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(_idColumn), cursor.getInt(_seqColumn),
              cursor.getString(_fromColumn), cursor.getString(_toColumn)));
    }
    Collections.sort(_result);
    return _result;
  }

  /** The columns and orders of one index from PRAGMA index_xinfo, or null when they cannot be read. */
  private static TableInfo.Index readIndex(SupportSQLiteDatabase _db, String name, boolean unique) {
    final Cursor _cursor = _db.query("PRAGMA index_xinfo(`" + name + "`)");
    try {
      final int _seqnoColumn = _cursor.getColumnIndex("seqno");
      final int _cidColumn = _cursor.getColumnIndex("cid");
      final int _nameColumn = _cursor.getColumnIndex("name");
      final int _descColumn = _cursor.getColumnIndex("desc");
      if (_seqnoColumn == -1 || _cidColumn == -1 || _nameColumn == -1 || _descColumn == -1) {
        return null;
      }
      // Two TreeMaps keyed by seqno keep each column aligned with its sort order and in index
      // order, even if rows arrive out of order. For example, seqno 1 followed by seqno 0 still
      // yields [column0, column1].
      final TreeMap<Integer, String> _columns = new TreeMap<Integer, String>();
      final TreeMap<Integer, String> _orders = new TreeMap<Integer, String>();
      while (_cursor.moveToNext()) {
        // A negative cid is the row id, which is not a column of the index.
        if (_cursor.getInt(_cidColumn) < 0) {
          continue;
        }
        final int _seqno = _cursor.getInt(_seqnoColumn);
        _columns.put(_seqno, _cursor.getString(_nameColumn));
        // A desc value above 0 gives DESC, and 0 gives ASC.
        _orders.put(_seqno, _cursor.getInt(_descColumn) > 0 ? "DESC" : "ASC");
      }
      return new TableInfo.Index(name, unique, new ArrayList<String>(_columns.values()),
              new ArrayList<String>(_orders.values()));
    } finally {
      _cursor.close();
    }
  }

  @Override
  public VideoDao videoDao() {
    // Double-checked creation. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one, so every caller shares a
    // single DAO bound to this database.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
