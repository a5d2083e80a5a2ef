/*
 * Stores and reads keypad log rows through Room on the RoomDatabase it is given. Writes go through
 * one insertion adapter that replaces clashing rows, and through a shared delete statement scoped
 * to one device_mac. Each write runs in a transaction that commits only when the statement
 * finishes. The two reads bind their arguments into a pooled RoomSQLiteQuery and pass it to the
 * private query helper, which maps each cursor row to a KeypadLogEntity and then closes the cursor
 * and releases the query. Every method asserts it is not inside a suspending transaction, so
 * callers use them as blocking calls.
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

import com.valvodor.device.repo.data.KeypadLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the keypad_log table, keyed by (device_mac, time, idx).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeypadLogDao_Impl implements KeypadLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeypadLogEntity> __insertionAdapterOfKeypadLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // The adapter and the delete statement are built once here and reused by every later call on
  // this DAO.
  public KeypadLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeypadLogEntity = new EntityInsertionAdapter<KeypadLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a uniqueness constraint overwrite the stored row
        // instead of failing the whole insert.
        return "INSERT OR REPLACE INTO `keypad_log` (`device_mac`,`time`,`idx`,`src`,`act`,`value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeypadLogEntity value) {
        // Bind indexes 1 to 6 follow the column order of the INSERT text above; a null MAC is
        // bound as SQL NULL.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceMac());
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getIndex());
        stmt.bindLong(4, value.getSrc());
        stmt.bindLong(5, value.getAct());
        stmt.bindLong(6, value.getValue());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM keypad_log WHERE device_mac = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<KeypadLogEntity> logs) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and nothing from the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeypadLogEntity.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String deviceMac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    // With a null MAC the WHERE clause compares against NULL, which is never true in SQL, so
    // nothing is deleted.
    if (deviceMac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceMac);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete throws, so the
      // next clear can acquire it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<KeypadLogEntity> getAll(final String deviceMac) {
    // Rows that share a time have no set order among them.
    final String _sql = "SELECT * FROM keypad_log WHERE device_mac = ? ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    return query(_statement);
  }

  // The window is (startTime, endTime], oldest first, capped at count rows.
  @Override
  public List<KeypadLogEntity> getLogs(final String deviceMac, final long startTime,
      final long endTime, final int count) {
    // For example, startTime 100, endTime 200 and count 5 return at most the first five rows with
    // time 101 through 200; count 0 returns an empty list.
    final String _sql = "SELECT * FROM keypad_log WHERE device_mac = ? AND time > ? AND time <= ? ORDER BY time LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    return query(_statement);
  }

  private List<KeypadLogEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Column positions are looked up by name once before the loop; a missing column makes
    // getColumnIndexOrThrow throw before any row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "device_mac");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<KeypadLogEntity> _result = new ArrayList<KeypadLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeypadLogEntity _item;
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item = new KeypadLogEntity(_tmpDeviceMac, _cursor.getLong(_cursorIndexOfTime),
            _cursor.getInt(_cursorIndexOfIndex), _cursor.getInt(_cursorIndexOfSrc),
            _cursor.getInt(_cursorIndexOfAct), _cursor.getInt(_cursorIndexOfValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool here, so a caller must not use the statement after
      // query returns.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
