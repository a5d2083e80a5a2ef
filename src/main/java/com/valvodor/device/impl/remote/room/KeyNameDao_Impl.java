/*
 * Implements KeyNameDao against a RoomDatabase by running SQL and copying each cursor row into a
 * new KeyNameItem. The device-type query looks up its five columns by name and fails if one is
 * missing. The two raw queries use a converter that skips absent columns, so arbitrary SELECTs may
 * return partly filled items. Each path closes its cursor in a finally block, and the Flowable
 * variant re-runs its query when Room reports a change to KeyMap_TABLE.
 */
package com.valvodor.device.impl.remote.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeyNameDao_Impl implements KeyNameDao {
  private final RoomDatabase __db;

  public KeyNameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<KeyNameItem> loadKeyNameByDeviceType(final String deviceType) {
    // A null deviceType binds SQL NULL, and KEY_TYPE = NULL is never true, so such a call returns
    // an empty list rather than rows with a null type.
    final String _sql = "SELECT * FROM KeyMap_TABLE where KEY_TYPE = ?";
    // Takes a pooled statement sized for one argument; it goes back to the pool through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    // Lets Room reject this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_NAME");
      final int _cursorIndexOfKeyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TAG");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_TYPE");
      final int _cursorIndexOfKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "KEY_INDEX");
      // Pre-sizes the list with the row count; a query that matches nothing returns an empty list,
      // never null.
      final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyNameItem _item;
        _item = new KeyNameItem();
        // Each column is null-checked first, so SQL NULL becomes a Java null instead of a default
        // value such as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _item.keyName = null;
        } else {
          _item.keyName = _cursor.getString(_cursorIndexOfKeyName);
        }
        if (_cursor.isNull(_cursorIndexOfKeyTag)) {
          _item.keyTag = null;
        } else {
          _item.keyTag = _cursor.getString(_cursorIndexOfKeyTag);
        }
        if (_cursor.isNull(_cursorIndexOfKeyType)) {
          _item.keyType = null;
        } else {
          _item.keyType = _cursor.getString(_cursorIndexOfKeyType);
        }
        if (_cursor.isNull(_cursorIndexOfKeyIndex)) {
          _item.keyIndex = null;
        } else {
          _item.keyIndex = _cursor.getString(_cursorIndexOfKeyIndex);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyNameItem> rawQuery(final SupportSQLiteQuery query) {
    // The caller owns the query object and nothing here releases it; only the cursor is closed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyNameItem _item = __entityCursorConverter_comValvodorDeviceImplRemoteRoomKeyNameItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<KeyNameItem>> rawRxQuery(final SupportSQLiteQuery _internalQuery) {
    // Only KeyMap_TABLE is watched, so a raw query that reads other tables is not re-emitted when
    // only those tables change.
    return RxRoom.createFlowable(__db, new String[]{"KeyMap_TABLE"}, new Callable<List<KeyNameItem>>() {
      @Override
      public List<KeyNameItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<KeyNameItem> _result = new ArrayList<KeyNameItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KeyNameItem _item = __entityCursorConverter_comValvodorDeviceImplRemoteRoomKeyNameItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * No type converters are needed, because each KeyNameItem column maps straight to an Integer or
   * a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private KeyNameItem __entityCursorConverter_comValvodorDeviceImplRemoteRoomKeyNameItem(
      Cursor cursor) {
    // getColumnIndex returns -1 for columns the raw query did not select, and those fields keep
    // whatever the KeyNameItem constructor gave them.
    final int indexId = cursor.getColumnIndex("ID");
    final int indexKeyName = cursor.getColumnIndex("KEY_NAME");
    final int indexKeyTag = cursor.getColumnIndex("KEY_TAG");
    final int indexKeyType = cursor.getColumnIndex("KEY_TYPE");
    final int indexKeyIndex = cursor.getColumnIndex("KEY_INDEX");
    final KeyNameItem entity = new KeyNameItem();
    if (indexId != -1) {
      if (cursor.isNull(indexId)) {
        entity.id = null;
      } else {
        entity.id = cursor.getInt(indexId);
      }
    }
    if (indexKeyName != -1) {
      if (cursor.isNull(indexKeyName)) {
        entity.keyName = null;
      } else {
        entity.keyName = cursor.getString(indexKeyName);
      }
    }
    if (indexKeyTag != -1) {
      if (cursor.isNull(indexKeyTag)) {
        entity.keyTag = null;
      } else {
        entity.keyTag = cursor.getString(indexKeyTag);
      }
    }
    if (indexKeyType != -1) {
      if (cursor.isNull(indexKeyType)) {
        entity.keyType = null;
      } else {
        entity.keyType = cursor.getString(indexKeyType);
      }
    }
    if (indexKeyIndex != -1) {
      if (cursor.isNull(indexKeyIndex)) {
        entity.keyIndex = null;
      } else {
        entity.keyIndex = cursor.getString(indexKeyIndex);
      }
    }
    return entity;
  }
}
