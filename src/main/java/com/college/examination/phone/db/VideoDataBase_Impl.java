package com.college.examination.phone.db;

import android.content.Context;
import android.database.Cursor;

import dao.AppDataManager;
import dao.VideoDao_Impl;

import app.ui.f_2;
import app.ui.l_2;
import app.ui.o_2;

import w0.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDataBase_Impl extends VideoDataBase {
  // Volatile so that the unsynchronized first read in videoDao() sees a fully built instance
  // published by another thread.
  public volatile AppDataManager _videoDao;

  @Override
  public x0.b_2 d(f_2 config) {
    final o_2 _openHelper = new o_2(config, new o_2.a_2(1) {
      @Override
      public o_2.b_2 a(x0.a_2 _db) {
        final HashMap<String, d_2.a_2> _columnsVideoInfo = new HashMap<String, d_2.a_2>(5);
        // Only id is given primary-key position 1; the other columns have 0, so any extra
        // primary-key column on disk makes the comparison fail.
        _columnsVideoInfo.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVideoInfo.put("catalogueId", new d_2.a_2("catalogueId", "INTEGER", true, 0, null, 1));
        _columnsVideoInfo.put("catalogueName", new d_2.a_2("catalogueName", "TEXT", false, 0, null, 1));
        _columnsVideoInfo.put("playUrl", new d_2.a_2("playUrl", "TEXT", false, 0, null, 1));
        _columnsVideoInfo.put("playTime", new d_2.a_2("playTime", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysVideoInfo = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesVideoInfo = new HashSet<d_2.d_3>(0);
        final d_2 _infoVideoInfo = new d_2("video_info", _columnsVideoInfo, _foreignKeysVideoInfo, _indicesVideoInfo);

        // Read the table as it exists in the database: columns
        final Cursor _columnCursor = _db.y("PRAGMA table_info(`video_info`)");
        final HashMap<String, d_2.a_2> _columnsFound = new HashMap<String, d_2.a_2>();
        try {
          // A missing table yields a cursor with no columns, which leaves _columnsFound empty so
          // the comparison below fails instead of throwing.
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
              _columnsFound.put(_name, new d_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Foreign keys
        final HashSet<d_2.b_2> _foreignKeysFound = new HashSet<d_2.b_2>();
        final Cursor _foreignKeyCursor = _db.y("PRAGMA foreign_key_list(`video_info`)");
        try {
          final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
          // The field mappings are read from the same cursor first, so the loop below repositions
          // the cursor explicitly with moveToPosition rather than continuing with moveToNext.
          final List<d_2.c_2> _fieldMappings = d_2.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // A composite foreign key has one row per column, all with the same id and seq 0, 1, 2
            // and so on. Only the seq 0 row creates the key, and its columns are collected from
            // every mapping with that id.
            if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idColumn);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (d_2.c_2 _mapping : _fieldMappings) {
                if (_mapping.a == _id) {
                  _fromColumns.add(_mapping.c);
                  _toColumns.add(_mapping.d);
                }
              }
              _foreignKeysFound.add(new d_2.b_2(_foreignKeyCursor.getString(_tableColumn),
                      _foreignKeyCursor.getString(_onDeleteColumn), _foreignKeyCursor.getString(_onUpdateColumn),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices; null when they cannot be read
        final Cursor _indexCursor = _db.y("PRAGMA index_list(`video_info`)");
        HashSet<d_2.d_3> _indicesFound;
        try {
          final int _nameColumn = _indexCursor.getColumnIndex("name");
          final int _originColumn = _indexCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
          if (_nameColumn == -1 || _originColumn == -1 || _uniqueColumn == -1) {
            _indicesFound = null;
          } else {
            _indicesFound = new HashSet<d_2.d_3>();
            while (_indexCursor.moveToNext()) {
              // Only indexes with origin "c" come from CREATE INDEX. Those created implicitly for
              // UNIQUE or PRIMARY KEY constraints are skipped because they are not part of the
              // expected set.
              if (!"c".equals(_indexCursor.getString(_originColumn))) {
                continue;
              }
              final d_2.d_3 _index = d_2.b(_db, _indexCursor.getString(_nameColumn),
                      _indexCursor.getInt(_uniqueColumn) == 1);
              // If one index cannot be read, the whole set becomes null rather than partial, and
              // the loop stops.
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

        final d_2 _existingVideoInfo = new d_2("video_info", _columnsFound, _foreignKeysFound, _indicesFound);
        // Any difference in columns, foreign keys or indices makes the result invalid; the message
        // carries the expected and found descriptions for diagnosis.
        if (!_infoVideoInfo.equals(_existingVideoInfo)) {
          return new o_2.b_2(false, "video_info(com.college.examination.phone.db.VideoModle).\n"
                  + " Expected:\n" + _infoVideoInfo + "\n"
                  + " Found:\n" + _existingVideoInfo);
        }
        return new o_2.b_2(true, null);
      }
    }, "904aafde9777c733e9c79577a30c7dc4", "0908ac5deb58938b0940cd09034813b5");
    final Context _context = config.b;
    final String _name = config.c;
    // The context is checked only after the open helper has been built, but before it is handed to
    // the returned object.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new y0.b_2(_context, _name, _openHelper, false);
  }

  @Override
  public l_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so video_info is the only table passed here.
    return new l_2(this, _shadowTablesMap, _viewTables, "video_info");
  }

  @Override
  public List<v0.b_2> e(
      Map<Class<? extends v0.a_2>, v0.a_2> autoMigrationSpecs) {
    // There are no automatic migrations, so this always returns an empty list.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends v0.a_2>> f() {
    // The set is empty, matching the empty migration list above.
    final Set<Class<? extends v0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends v0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final Map<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppDataManager is registered with an empty list.
    _daoMap.put(AppDataManager.class, Collections.<Class<?>>emptyList());
    return _daoMap;
  }

  @Override
  public AppDataManager videoDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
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
