/*
 * Stores per-device plug power records (deviceMac, dataTime, devicePower, onTime) in
 * PlugMini_Elec_TABLE through Room, as the implementation of PlugMiniDataDao. A list of records is
 * inserted with insert-or-replace in one transaction, and the new row ids are returned. Rows can
 * be removed for a whole MAC, or for chosen dataTime values of one MAC. Reads return every row for
 * a MAC with no ORDER BY, so the caller must not rely on row order. As in the other DAOs, the
 * handle, the insertion adapter and the shared delete statement are created once in the
 * constructor.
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

import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlugMiniDataDao_Impl implements PlugMiniDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlugMiniServiceData> __insertionAdapterOfPlugMiniServiceData;

  private final SharedSQLiteStatement __preparedStmtOfClearPTwoData;

  public PlugMiniDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlugMiniServiceData = new EntityInsertionAdapter<PlugMiniServiceData>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 4 follow this column order; a record that collides on a key or
        // unique constraint replaces the stored row.
        return "INSERT OR REPLACE INTO `PlugMini_Elec_TABLE` (`deviceMac`,`dataTime`,`devicePower`,`onTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlugMiniServiceData value) {
        // deviceMac is read as a public field while the other values come from getters; only the
        // MAC can be null and needs bindNull.
        if (value.deviceMac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceMac);
        }
        stmt.bindLong(2, value.getDataTime());
        stmt.bindLong(3, value.getDevicePower());
        stmt.bindLong(4, value.getOnTime());
      }
    };
    this.__preparedStmtOfClearPTwoData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlugMini_Elec_TABLE where deviceMac = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertPTwoElecData(final List<? extends PlugMiniServiceData> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per item, in list order, for example two items give two ids; the list
      // is returned only after the transaction is marked successful.
      List<Long> _result = __insertionAdapterOfPlugMiniServiceData.insertAndReturnIdsList(itemList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPTwoData(final String mac) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared compiled delete; it is released in finally after endTransaction, even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPTwoData.acquire();
    int _argIndex = 1;
    if (mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mac);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPTwoData.release(_stmt);
    }
  }

  @Override
  public List<PlugMiniServiceData> getAllElec(final String mac) {
    // Without ORDER BY, SQLite returns rows in no guaranteed order; a null mac matches no row and
    // yields an empty list.
    final String _sql = "SELECT * FROM PlugMini_Elec_TABLE where deviceMac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTime");
      final int _cursorIndexOfDevicePower = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePower");
      final int _cursorIndexOfOnTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onTime");
      final List<PlugMiniServiceData> _result = new ArrayList<PlugMiniServiceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlugMiniServiceData _item;
        final long _tmpDataTime;
        _tmpDataTime = _cursor.getLong(_cursorIndexOfDataTime);
        final int _tmpDevicePower;
        _tmpDevicePower = _cursor.getInt(_cursorIndexOfDevicePower);
        final int _tmpOnTime;
        _tmpOnTime = _cursor.getInt(_cursorIndexOfOnTime);
        // The constructor takes only the time, power and on-time values, so deviceMac is assigned
        // to the field after construction.
        _item = new PlugMiniServiceData(_tmpDataTime,_tmpDevicePower,_tmpOnTime);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.deviceMac = _tmpDeviceMac;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteServiceData(final String deviceMac, final long... dataTimes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For dataTimes {10, 20}, the SQL becomes "... dataTime IN (?,?) AND deviceMac = ?".
    _stringBuilder.append("DELETE FROM PlugMini_Elec_TABLE WHERE dataTime IN (");
    final int _inputSize = dataTimes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND deviceMac = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : dataTimes) {
      // Times fill positions 1 through n in array order; with {10, 20}, 10 goes to position 1 and
      // 20 to position 2.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The MAC goes to the placeholder after all the times, position n + 1, which is 3 in the
    // two-time example.
    _argIndex = 1 + _inputSize;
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
    }
  }

  // No type converters are needed, because each column is plain text or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
