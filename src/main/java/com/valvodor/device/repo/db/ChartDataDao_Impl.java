/*
 * Stores and queries ChartDataEntity rows through Room's RoomDatabase; each row holds a device
 * MAC, a timestamp, three numeric values and a data type string. Writes go through two reusable
 * statements set up in the constructor, each run inside a transaction: an INSERT OR REPLACE
 * adapter for batches and a shared DELETE filtered by MAC and type. Every read binds its arguments
 * into a pooled RoomSQLiteQuery and maps the cursor into entities or a count. It then closes the
 * cursor and releases the query in a finally block. Every query and the delete filter on deviceMac
 * and dataType by equality, and list results come back in ascending timeStamp order.
 */
package com.valvodor.device.repo.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.device.repo.data.ChartDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SQL equality never matches NULL, so a null deviceMac or dataType is bound as NULL and matches no
 * row. The result is an empty list, a count of 0, a null entity, or a delete that removes nothing.
 */
@SuppressWarnings("unchecked")
public final class ChartDataDao_Impl implements ChartDataDao {
  /**
   * Owns the connection and transactions; the insertion adapter and the shared delete statement
   * are built against it.
   */
  private final RoomDatabase __db;

  /**
   * Prepares the insert once and reuses it for every entity of a batch.
   */
  private final EntityInsertionAdapter<ChartDataEntity> __insertionAdapterOfChartDataEntity;

  /**
   * Reused DELETE statement: each use must acquire it and then release it so later calls can get
   * it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearByMac;

  public ChartDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChartDataEntity = new EntityInsertionAdapter<ChartDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 6 in bind below. A row that conflicts
        // with an existing one on a unique or primary key replaces it instead of failing the
        // batch.
        return "INSERT OR REPLACE INTO `ChartDataEntity` (`deviceMac`,`timeStamp`,`value1`,`value2`,`value3`,`dataType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChartDataEntity value) {
        // Nullable string fields bind SQL NULL explicitly, so a null getter result is never passed
        // to bindString.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        // The timestamp binds as an integer and the three values as doubles; the read methods take
        // them back through getFloat.
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindDouble(3, value.getValue1());
        stmt.bindDouble(4, value.getValue2());
        stmt.bindDouble(5, value.getValue3());
        if (value.getDataType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataType());
        }
      }
    };
    this.__preparedStmtOfClearByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // clearByMac binds position 1 to deviceMac and position 2 to dataType.
        final String _query = "DELETE FROM ChartDataEntity WHERE deviceMac = ? AND dataType=?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole batch in one transaction, so if any insert throws, all rows of the call are
   * rolled back together.
   */
  @Override
  public void insert(final ChartDataEntity... dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChartDataEntity.insert(dataList);
      // Reached only if every row was written; endTransaction in finally commits when this was
      // called and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row for one MAC and data type, leaving rows of other data types for the same
   * device in place.
   */
  @Override
  public void clearByMac(final String deviceMac, final String dataType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement taken here is returned by release in the finally block, whether or not
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByMac.acquire();
    int _argIndex = 1;
    if (deviceMac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dataType);
    }
    // The delete runs in its own transaction, committed only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned even after a failed delete, so the next clearByMac can acquire the statement
      // again.
      __preparedStmtOfClearByMac.release(_stmt);
    }
  }

  /**
   * Returns every row for the MAC and type, oldest timestamp first.
   */
  @Override
  public List<ChartDataEntity> getByMac(final String deviceMac, final String dataType) {
    final String _sql = "SELECT * FROM ChartDataEntity where deviceMac=? AND dataType=? ORDER BY timeStamp";
    // The second argument is the number of placeholders; the query object comes from a pool and
    // must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor stays open until the finally block, so all row mapping has to happen inside the
    // try.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a column is absent, so a schema mismatch fails before any row is mapped.
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "value3");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      // Capacity is set to the row count; with no matching rows the loop never runs and an empty
      // list, not null, is returned.
      final List<ChartDataEntity> _result = new ArrayList<ChartDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChartDataEntity _item;
        _item = new ChartDataEntity();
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
        final float _tmpValue1;
        // The three values are read as float even though they were bound as doubles.
        _tmpValue1 = _cursor.getFloat(_cursorIndexOfValue1);
        _item.setValue1(_tmpValue1);
        final float _tmpValue2;
        _tmpValue2 = _cursor.getFloat(_cursorIndexOfValue2);
        _item.setValue2(_tmpValue2);
        final float _tmpValue3;
        _tmpValue3 = _cursor.getFloat(_cursorIndexOfValue3);
        _item.setValue3(_tmpValue3);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmpDataType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed first, then the pooled query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows at or after the given timestamp. The bound is inclusive, so a bound of 1000
   * returns a row stamped 1000 and every later one.
   */
  @Override
  public List<ChartDataEntity> getByMacTimeStart(final String deviceMac, final String dataType,
      final long timeStamp) {
    final String _sql = "SELECT * FROM ChartDataEntity where deviceMac =? AND dataType=? AND timeStamp >= ? ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    _argIndex = 3;
    // The third placeholder is the inclusive lower time bound.
    _statement.bindLong(_argIndex, timeStamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "value3");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final List<ChartDataEntity> _result = new ArrayList<ChartDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChartDataEntity _item;
        _item = new ChartDataEntity();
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
        final float _tmpValue1;
        _tmpValue1 = _cursor.getFloat(_cursorIndexOfValue1);
        _item.setValue1(_tmpValue1);
        final float _tmpValue2;
        _tmpValue2 = _cursor.getFloat(_cursorIndexOfValue2);
        _item.setValue2(_tmpValue2);
        final float _tmpValue3;
        _tmpValue3 = _cursor.getFloat(_cursorIndexOfValue3);
        _item.setValue3(_tmpValue3);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmpDataType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both bounds are inclusive. For example, timeStart 100 and timeEnd 200 return rows stamped 100,
   * 150 and 200, while a timeStart above timeEnd matches nothing and gives an empty list.
   */
  @Override
  public List<ChartDataEntity> getByMacTimeInterval(final String deviceMac, final String dataType,
      final long timeStart, final long timeEnd) {
    final String _sql = "SELECT * FROM ChartDataEntity where deviceMac =? AND dataType=? AND timeStamp >= ? AND timeStamp <= ? ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStart);
    _argIndex = 4;
    // The fourth placeholder is the inclusive upper bound.
    _statement.bindLong(_argIndex, timeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "value3");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final List<ChartDataEntity> _result = new ArrayList<ChartDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChartDataEntity _item;
        _item = new ChartDataEntity();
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
        final float _tmpValue1;
        _tmpValue1 = _cursor.getFloat(_cursorIndexOfValue1);
        _item.setValue1(_tmpValue1);
        final float _tmpValue2;
        _tmpValue2 = _cursor.getFloat(_cursorIndexOfValue2);
        _item.setValue2(_tmpValue2);
        final float _tmpValue3;
        _tmpValue3 = _cursor.getFloat(_cursorIndexOfValue3);
        _item.setValue3(_tmpValue3);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmpDataType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same filter as getByMac but returns only the number of rows, without loading them.
   */
  @Override
  public int countByMac(final String deviceMac, final String dataType) {
    final String _sql = "SELECT COUNT(1) FROM ChartDataEntity where deviceMac=? AND dataType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(1) yields one row even when nothing matches, and its value is then 0; the else
      // branch also gives 0 if the cursor has no row.
      if (_cursor.moveToFirst()) {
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

  /**
   * Counts the same rows that getByMacTimeStart would return for the same arguments.
   */
  @Override
  public int countByTimeStart(final String deviceMac, final String dataType,
      final long timeStamp) {
    final String _sql = "SELECT COUNT(1) FROM ChartDataEntity where deviceMac=? AND dataType=? AND timeStamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Counts with both bounds inclusive, matching getByMacTimeInterval's filter.
   */
  @Override
  public int countByTimeInterval(final String deviceMac, final String dataType,
      final long timeStart, final long timeEnd) {
    final String _sql = "SELECT COUNT(1) FROM ChartDataEntity where deviceMac=? AND dataType=? AND timeStamp >= ? AND timeStamp <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeStart);
    _argIndex = 4;
    _statement.bindLong(_argIndex, timeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns the row with the smallest timeStamp, or null when none matches. If several rows share
   * that timestamp, the query does not fix which one is returned.
   */
  @Override
  public ChartDataEntity getFirst(final String deviceMac, final String dataType) {
    final String _sql = "SELECT * FROM ChartDataEntity where deviceMac=? AND dataType =? ORDER BY timeStamp LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "value3");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final ChartDataEntity _result;
      // moveToFirst is false when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new ChartDataEntity();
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
        final float _tmpValue1;
        _tmpValue1 = _cursor.getFloat(_cursorIndexOfValue1);
        _result.setValue1(_tmpValue1);
        final float _tmpValue2;
        _tmpValue2 = _cursor.getFloat(_cursorIndexOfValue2);
        _result.setValue2(_tmpValue2);
        final float _tmpValue3;
        _tmpValue3 = _cursor.getFloat(_cursorIndexOfValue3);
        _result.setValue3(_tmpValue3);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmpDataType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirrors getFirst with descending order, returning the row with the largest timeStamp, or null
   * when none matches.
   */
  @Override
  public ChartDataEntity getLast(final String deviceMac, final String dataType) {
    final String _sql = "SELECT * FROM ChartDataEntity where deviceMac=? AND dataType=? ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    if (dataType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "value3");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final ChartDataEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ChartDataEntity();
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
        final float _tmpValue1;
        _tmpValue1 = _cursor.getFloat(_cursorIndexOfValue1);
        _result.setValue1(_tmpValue1);
        final float _tmpValue2;
        _tmpValue2 = _cursor.getFloat(_cursorIndexOfValue2);
        _result.setValue2(_tmpValue2);
        final float _tmpValue3;
        _tmpValue3 = _cursor.getFloat(_cursorIndexOfValue3);
        _result.setValue3(_tmpValue3);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmpDataType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column here is bound and read directly as a string, long or
   * number, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
