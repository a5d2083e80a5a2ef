/*
 * Reads and writes rows of property_data for the database above. setProperties upserts a batch in
 * one transaction. getProperty fetches one row by its full key. getPropertiesByUser and
 * getUploadFailedProperties split a user's rows by whether uploadFailed equals 1. removeByDeviceId
 * deletes every row whose device is in the given list. Each read binds its arguments, runs the
 * query, maps the columns by name into PropertyData, and closes the cursor and releases the
 * statement in a finally block even when mapping throws.
 */
package com.valvodor.devicemodel.database.data;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyDataDao_Impl implements PropertyDataDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding for one PropertyData. It is reused for every element
  // passed to setProperties.
  private final EntityInsertionAdapter<PropertyData> __insertionAdapterOfPropertyData;

  public PropertyDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropertyData = new EntityInsertionAdapter<PropertyData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert on (userId, deviceId, propertyId). Writing value "1" and
        // then "2" for the same triple leaves one row holding "2". Duplicates inside one list are
        // inserted in order, so the later element wins.
        return "INSERT OR REPLACE INTO `property_data` (`userId`,`deviceId`,`propertyId`,`value`,`sequenceId`,`timestamp`,`uploadFailed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertyData value) {
        // A null id is bound as NULL, which the NOT NULL columns reject. The insert then throws,
        // and because setTransactionSuccessful is never reached the whole batch rolls back.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getPropertyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPropertyId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        // Positions 5 to 7 follow the column order in createQuery. The seq property is stored in
        // the sequenceId column.
        stmt.bindLong(5, value.getSeq());
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getUploadFailed());
      }
    };
  }

  @Override
  public void setProperties(final List<PropertyData> propertyDataList) {
    // This call blocks, so it may not be used inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go into one transaction, so either the whole list is stored or none of it is.
      __insertionAdapterOfPropertyData.insert(propertyDataList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful. If insert throws,
      // it rolls back instead.
      __db.endTransaction();
    }
  }

  @Override
  public PropertyData getProperty(final String userId, final String deviceId,
      final String propertyId) {
    // The full key is unique, so at most one row can match and LIMIT 1 only states that.
    final String _sql = "SELECT * FROM property_data where userId= ? and deviceId =? and propertyId=?  LIMIT 1";
    // Taken from a shared pool with room for 3 arguments. It is handed back by release() in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL. In SQL, `userId = NULL` is never true, so any null argument
    // finds no row and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (propertyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propertyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUploadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailed");
      final PropertyData _result;
      // With no matching row moveToFirst is false and the result is null, so callers must handle
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpPropertyId;
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _tmpPropertyId = null;
        } else {
          _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpSeq;
        // No null check here because the integer columns are declared NOT NULL. The timestamp is
        // read as a long, the other two as int.
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpUploadFailed;
        _tmpUploadFailed = _cursor.getInt(_cursorIndexOfUploadFailed);
        _result = new PropertyData(_tmpUserId,_tmpDeviceId,_tmpPropertyId,_tmpValue,_tmpSeq,_tmpTimestamp,_tmpUploadFailed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PropertyData> getPropertiesByUser(final String userId) {
    // Uses != 1 and the next query uses = 1, so together they split a user's rows with no overlap.
    // For rows with uploadFailed 0, 1 and 2, this query returns the 0 and 2 rows and
    // getUploadFailedProperties returns only the 1 row.
    final String _sql = "SELECT * FROM property_data where userId =? and uploadFailed != 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUploadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailed");
      // Sized to the cursor's row count. When nothing matches, the result is an empty list, not
      // null.
      final List<PropertyData> _result = new ArrayList<PropertyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyData _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpPropertyId;
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _tmpPropertyId = null;
        } else {
          _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpUploadFailed;
        _tmpUploadFailed = _cursor.getInt(_cursorIndexOfUploadFailed);
        _item = new PropertyData(_tmpUserId,_tmpDeviceId,_tmpPropertyId,_tmpValue,_tmpSeq,_tmpTimestamp,_tmpUploadFailed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PropertyData> getUploadFailedProperties(final String userId) {
    // Returns only the rows flagged with exactly 1. The rows with any other value are the ones
    // getPropertiesByUser returns.
    final String _sql = "SELECT * FROM property_data where userId =? and uploadFailed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUploadFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailed");
      final List<PropertyData> _result = new ArrayList<PropertyData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertyData _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpPropertyId;
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _tmpPropertyId = null;
        } else {
          _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpUploadFailed;
        _tmpUploadFailed = _cursor.getInt(_cursorIndexOfUploadFailed);
        _item = new PropertyData(_tmpUserId,_tmpDeviceId,_tmpPropertyId,_tmpValue,_tmpSeq,_tmpTimestamp,_tmpUploadFailed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeByDeviceId(final List<String> deviceId) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list. Three ids
    // give "deviceId in (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM property_data where deviceId in (");
    final int _inputSize = deviceId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : deviceId) {
      // A null entry binds NULL, and NULL never equals a stored deviceId, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction starts. Only the execution runs
    // inside it, and if it throws the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // DMDatabase_Impl.getRequiredTypeConverters reads this list. It is empty because every column
  // maps to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
