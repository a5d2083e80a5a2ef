/*
 * Keeps lock log entries through Room. insert writes any number of LockLog rows in one transaction
 * and replaces rows that clash on a uniqueness constraint. findAll reads back the rows of one MAC.
 * Each row carries a nullable byte payload beside its numeric fields; it is bound as a blob on
 * write and read back as a blob, and NULL stays null both ways.
 */
package com.valvodor.device.repo.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.device.repo.data.LockLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the LockLog table, keyed by (mac, time, idx).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockLogDao_Impl implements LockLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LockLog> __insertionAdapterOfLockLog;

  public LockLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockLog = new EntityInsertionAdapter<LockLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LockLog` (`mac`,`time`,`idx`,`src`,`act`,`value`,`payload`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockLog value) {
        // Bind indexes follow the column list of the INSERT text; a null MAC or payload is bound
        // as SQL NULL rather than skipped, so the replacing row stores NULL there.
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getIdx());
        stmt.bindLong(4, value.getSrc());
        stmt.bindLong(5, value.getAct());
        stmt.bindLong(6, value.getValue());
        if (value.getPayload() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getPayload());
        }
      }
    };
  }

  @Override
  public void insert(final LockLog... logs) {
    __db.assertNotSuspendingTransaction();
    // The varargs array is written in one transaction, so an exception part way through keeps none
    // of the rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockLog> findAll(final String mac) {
    // idx breaks ties between entries that share the same time.
    final String _sql = "SELECT * FROM LockLog WHERE mac = ? ORDER BY time, idx";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null MAC never equals any stored value in SQL, so it yields an empty list.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfAct = CursorUtil.getColumnIndexOrThrow(_cursor, "act");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final List<LockLog> _result = new ArrayList<LockLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockLog _item;
        // Each entity is built empty and filled through setters, one per column, in the order the
        // columns were looked up.
        _item = new LockLog();
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
        _item.setSrc(_cursor.getInt(_cursorIndexOfSrc));
        _item.setAct(_cursor.getInt(_cursorIndexOfAct));
        _item.setValue(_cursor.getInt(_cursorIndexOfValue));
        final byte[] _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
        }
        _item.setPayload(_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing and releasing in finally runs whether the mapping succeeds or throws, and returns
      // the query to Room's pool.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
