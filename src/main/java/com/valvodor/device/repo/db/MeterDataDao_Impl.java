/*
 * Stores and reads meter readings (device MAC, timestamp, humidity, temperature, data type, data
 * key) in the MeterData table through Room, as the implementation of MeterDataDao. Inserts run as
 * insert-or-replace inside one transaction. Deletes match either a device MAC plus data type, or a
 * list of dataKey values. Reads filter by MAC and data type, with optional inclusive time bounds,
 * and sort by timeStamp. Every query binds its arguments to a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query, and maps columns by name into new MeterData objects. It then closes the
 * cursor and releases the query in a finally block. The database handle, the insertion adapter and
 * the shared delete statement are built once in the constructor and reused by every call.
 */
package com.valvodor.device.repo.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.device.repo.data.MeterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterDataDao_Impl implements MeterDataDao {
  // Shared Room handle that every method uses to run statements, open and close transactions, and
  // check the calling context.
  private final RoomDatabase __db;

  // Compiles the insert statement once and binds one MeterData per executed row; insert() drives
  // it inside a transaction.
  private final EntityInsertionAdapter<MeterData> __insertionAdapterOfMeterData;

  // Reusable compiled DELETE for clearByMac; each call must acquire it and release it afterwards
  // so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearByMac;

  public MeterDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeterData = new EntityInsertionAdapter<MeterData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a primary-key or unique
        // constraint replaces that row instead of failing, so re-inserting the same keyed reading
        // overwrites it.
        return "INSERT OR REPLACE INTO `MeterData` (`deviceMac`,`timeStamp`,`humidity`,`temperature`,`dataType`,`dataKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterData value) {
        // Bind positions 1 to 6 follow the column list in createQuery; nullable strings are bound
        // as SQL NULL because bindString does not accept null.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        // Primitive fields need no null check; temperature is a float read back with getFloat, so
        // it is widened to double only for binding.
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getHumidity());
        stmt.bindDouble(4, value.getTemperature());
        stmt.bindLong(5, value.getDataType());
        if (value.getDataKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataKey());
        }
      }
    };
    this.__preparedStmtOfClearByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold; in SQL, deviceMac = NULL is never true, so a null MAC deletes
        // no rows.
        final String _query = "DELETE FROM MeterData WHERE deviceMac = ? AND dataType=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MeterData... dataList) {
    // Room rejects this blocking call if it is made from inside a suspending (coroutine)
    // transaction; every method here checks this first.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction, so if any row's insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back; an empty array just commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeterData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearByMac(final String deviceMac, final int dataType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it,
    // and the arguments are rebound on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByMac.acquire();
    int _argIndex = 1;
    if (deviceMac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    // The int dataType is bound as a long into the second placeholder.
    _stmt.bindLong(_argIndex, dataType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction inside finally, so the statement goes back for reuse
      // even when the delete throws.
      __preparedStmtOfClearByMac.release(_stmt);
    }
  }

  @Override
  public List<MeterData> getByMac(final String deviceMac, final int dataType) {
    // Returns every reading for the MAC and data type, oldest first; rows with timeStamps 300,
    // 100, 200 come back as 100, 200, 300.
    final String _sql = "SELECT * FROM MeterData where deviceMac=? AND dataType=? ORDER BY timeStamp";
    // The argument count given to acquire must equal the number of placeholders in the SQL, here
    // 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without a cancellation signal; the resulting cursor
    // must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the mapping does not depend on the column
      // order of SELECT *; a missing column throws before any row is read.
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      // The list is presized to the row count; when no rows match, an empty list is returned,
      // never null.
      final List<MeterData> _result = new ArrayList<MeterData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterData _item;
        _item = new MeterData();
        final String _tmpDeviceMac;
        // Only the two text columns are checked for NULL before reading; numeric columns are read
        // directly into primitives.
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        _item.setHumidity(_tmpHumidity);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _item.setDataKey(_tmpDataKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool in finally, so a mapping error
      // cannot leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeterData> getByMac(final String deviceMac, final int dataType, final long start) {
    // start is an inclusive lower bound with no upper bound; with start=1000, rows at 999, 1000
    // and 1500 yield 1000 and 1500.
    final String _sql = "SELECT * FROM MeterData where deviceMac = ? AND dataType=? AND timeStamp >= ? order by timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      final List<MeterData> _result = new ArrayList<MeterData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterData _item;
        _item = new MeterData();
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        _item.setHumidity(_tmpHumidity);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _item.setDataKey(_tmpDataKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeterData> getByMac(final String deviceMac, final int dataType, final long start,
      final long end) {
    // Both bounds are inclusive: start=100, end=200 keeps rows at 100 and 200 and drops 99 and
    // 201; if start is greater than end, nothing matches and the list is empty.
    final String _sql = "SELECT * FROM MeterData where deviceMac = ? AND dataType=? AND timeStamp >= ? AND timeStamp <= ? order by timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      final List<MeterData> _result = new ArrayList<MeterData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeterData _item;
        _item = new MeterData();
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        _item.setHumidity(_tmpHumidity);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _item.setDataKey(_tmpDataKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(final String deviceMac, final int dataType) {
    // Counts matching rows without loading them; COUNT(1) counts each row once, whatever its
    // column values.
    final String _sql = "SELECT COUNT(1) FROM MeterData where deviceMac=? AND dataType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate COUNT returns exactly one row, so the 0 fallback only guards against an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByTimeInterval(final String deviceMac, final int dataType, final long start,
      final long end) {
    // Uses the same inclusive bounds as the four-argument getByMac, so for equal arguments this
    // count equals that list's size.
    final String _sql = "SELECT COUNT(1) FROM MeterData where deviceMac=? AND dataType=? AND timeStamp >= ? AND timeStamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeterData getFirst(final String deviceMac, final int dataType) {
    // Ascending order with LIMIT 1 yields the earliest reading; if several rows share the smallest
    // timeStamp, the query does not fix which one is returned.
    final String _sql = "SELECT * FROM MeterData where deviceMac=? AND dataType =? ORDER BY timeStamp LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      final MeterData _result;
      // When no row matches, moveToFirst fails and the method returns null rather than an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new MeterData();
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        _result.setHumidity(_tmpHumidity);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.setDataType(_tmpDataType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _result.setDataKey(_tmpDataKey);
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
  public MeterData getLast(final String deviceMac, final int dataType) {
    // DESC with LIMIT 1 picks the latest reading; like getFirst, it returns null when the MAC and
    // data type have no rows.
    final String _sql = "SELECT * FROM MeterData where deviceMac=? AND dataType=? ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      final MeterData _result;
      if(_cursor.moveToFirst()) {
        _result = new MeterData();
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
        final int _tmpHumidity;
        _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity);
        _result.setHumidity(_tmpHumidity);
        final float _tmpTemperature;
        _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _result.setDataType(_tmpDataType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _result.setDataKey(_tmpDataKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is rebuilt on each call because the number of placeholders equals the number of ids:
  // three ids produce "dataKey in (?,?,?)".
  @Override
  public void deleteByIdList(final String... idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MeterData WHERE dataKey in (");
    final int _inputSize = idList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Unlike the shared statements, this one is compiled fresh for each call and is not pooled.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound to positions 1 through n in array order; a null id is bound as NULL, and
    // dataKey IN (NULL) matches no row.
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every MeterData column maps to a text, integer or real
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
