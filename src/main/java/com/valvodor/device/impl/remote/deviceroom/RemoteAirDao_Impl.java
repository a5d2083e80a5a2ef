/*
 * Stores and reads air-remote records in the SQLite table `Remote_Air_TABLE` through Room, mapping
 * each row to and from a `RemoteAirItem`. Inserts, deletes and updates each pass the items to a
 * prepared-statement adapter built once in the constructor, and run inside a transaction that
 * rolls back if any statement throws. Reads bind their arguments to a pooled query, walk the
 * cursor and copy each column into a new item. Two entry points take a caller-built query, and one
 * of them returns a `Flowable` that re-runs the query when the table changes.
 */
package com.valvodor.device.impl.remote.deviceroom;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RemoteAirDao_Impl implements RemoteAirDao {
  /**
   * Database that every adapter and query in this class runs against; each write method opens and
   * closes its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteAirItem> __insertionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter<RemoteAirItem> __deletionAdapterOfRemoteAirItem;

  private final EntityDeletionOrUpdateAdapter<RemoteAirItem> __updateAdapterOfRemoteAirItem;

  public RemoteAirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert call; `bind` fills the nine placeholders of
    // `createQuery` in column order for each item.
    this.__insertionAdapterOfRemoteAirItem = new EntityInsertionAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` writes an id of 0 as NULL rather than 0. `OR REPLACE` removes any
        // existing row that conflicts on a key or unique constraint before inserting, so
        // re-inserting an item with an existing ID overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `Remote_Air_TABLE` (`ID`,`parentID`,`createTime`,`temperature`,`rate`,`diretion`,`diretionAuto`,`mode`,`power`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        // Placeholder numbers must follow the column list in the SQL above: 1 is `ID`, 2
        // `parentID`, 3 `createTime`, then the six integer columns in order 4 to 9.
        stmt.bindLong(1, value.id);
        // A null string is bound as SQL NULL, because binding a null through `bindString` is not
        // allowed.
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getTemperature());
        stmt.bindLong(5, value.getRate());
        stmt.bindLong(6, value.getDiretion());
        stmt.bindLong(7, value.getDiretionAuto());
        stmt.bindLong(8, value.getMode());
        stmt.bindLong(9, value.getPower());
      }
    };
    // Deletion matches on `ID` only, so the other fields of the item passed in do not affect which
    // row goes.
    this.__deletionAdapterOfRemoteAirItem = new EntityDeletionOrUpdateAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Remote_Air_TABLE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update binds the same nine values as the insert, plus the item's id again as the `WHERE`
    // key.
    this.__updateAdapterOfRemoteAirItem = new EntityDeletionOrUpdateAdapter<RemoteAirItem>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint conflict throw, which leaves the enclosing transaction
        // unmarked so `endTransaction` rolls it back.
        return "UPDATE OR ABORT `Remote_Air_TABLE` SET `ID` = ?,`parentID` = ?,`createTime` = ?,`temperature` = ?,`rate` = ?,`diretion` = ?,`diretionAuto` = ?,`mode` = ?,`power` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteAirItem value) {
        stmt.bindLong(1, value.id);
        if (value.getParentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentID());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getTemperature());
        stmt.bindLong(5, value.getRate());
        stmt.bindLong(6, value.getDiretion());
        stmt.bindLong(7, value.getDiretionAuto());
        stmt.bindLong(8, value.getMode());
        stmt.bindLong(9, value.getPower());
        // The key is bound twice: for an item with id 5, the statement sets `ID = 5` on the row
        // `WHERE ID = 5`. An item whose id has no row changes nothing and does not throw.
        stmt.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void insertRemoteAir(final RemoteAirItem... itmes) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking
    // transaction must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteAirItem.insert(itmes);
      // Reached only when every insert succeeded; if `insert` throws, this mark is skipped and
      // `endTransaction` in `finally` rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRemoteAir(final List<RemoteAirItem> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction rules as the varargs overload; an empty list runs no statements and
      // commits an empty transaction.
      __insertionAdapterOfRemoteAirItem.insert(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRemoteAir(final RemoteAirItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handleMultiple` runs the delete statement once per item inside this single transaction.
      __deletionAdapterOfRemoteAirItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemoteAir(final RemoteAirItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one update per item; a failure on any of them rolls back the earlier ones too.
      __updateAdapterOfRemoteAirItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RemoteAirItem getSingleItemByParentId(final String parentID) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    // The statement comes from a shared pool sized for one argument and must be released in
    // `finally` so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `parentID` is bound as NULL, and `parentID = NULL` matches no row in SQL, so a null
    // argument returns null.
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before reading; `OrThrow` throws if the table lacks a
      // column the item needs.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final RemoteAirItem _result;
      // Only the first matching row is read; with several rows for the same parent, the rest are
      // ignored, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new RemoteAirItem();
        // `ID` and the six integer columns are read with `getInt`, so a NULL in one of them
        // becomes 0.
        _result.id = _cursor.getInt(_cursorIndexOfID);
        final String _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        }
        _result.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        _result.setTemperature(_cursor.getInt(_cursorIndexOfTemperature));
        _result.setRate(_cursor.getInt(_cursorIndexOfRate));
        _result.setDiretion(_cursor.getInt(_cursorIndexOfDiretion));
        _result.setDiretionAuto(_cursor.getInt(_cursorIndexOfDiretionAuto));
        _result.setMode(_cursor.getInt(_cursorIndexOfMode));
        _result.setPower(_cursor.getInt(_cursorIndexOfPower));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirDesc() {
    // Newest-first only in the sense of descending `ID`; rows with higher keys come first.
    final String _sql = "SELECT * FROM Remote_Air_TABLE order by ID desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      // The list is pre-sized to the row count, and an empty table yields an empty list rather
      // than null.
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        _item.id = _cursor.getInt(_cursorIndexOfID);
        final String _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        }
        _item.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _item.setTemperature(_cursor.getInt(_cursorIndexOfTemperature));
        _item.setRate(_cursor.getInt(_cursorIndexOfRate));
        _item.setDiretion(_cursor.getInt(_cursorIndexOfDiretion));
        _item.setDiretionAuto(_cursor.getInt(_cursorIndexOfDiretionAuto));
        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
        _item.setPower(_cursor.getInt(_cursorIndexOfPower));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> loadAllRemoteAirByParentId(final int parentID) {
    final String _sql = "SELECT * FROM Remote_Air_TABLE where parentID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as an integer and compared against `parentID`, the column the
    // inserts fill from a string.
    _statement.bindLong(_argIndex, parentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDiretion = CursorUtil.getColumnIndexOrThrow(_cursor, "diretion");
      final int _cursorIndexOfDiretionAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "diretionAuto");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = new RemoteAirItem();
        _item.id = _cursor.getInt(_cursorIndexOfID);
        final String _tmpParentID;
        if (_cursor.isNull(_cursorIndexOfParentID)) {
          _tmpParentID = null;
        } else {
          _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        }
        _item.setParentID(_tmpParentID);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        _item.setTemperature(_cursor.getInt(_cursorIndexOfTemperature));
        _item.setRate(_cursor.getInt(_cursorIndexOfRate));
        _item.setDiretion(_cursor.getInt(_cursorIndexOfDiretion));
        _item.setDiretionAuto(_cursor.getInt(_cursorIndexOfDiretionAuto));
        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
        _item.setPower(_cursor.getInt(_cursorIndexOfPower));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteAirItem> rawQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns `query`, so only the cursor is closed here and nothing is released back to
    // the pool.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteAirItem _item;
        _item = __entityCursorConverter_comValvodorDeviceImplRemoteDeviceroomRemoteAirItem(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<RemoteAirItem>> rawRxQuery(final SupportSQLiteQuery _internalQuery) {
    // Room watches `Remote_Air_TABLE` and calls `call` again after each committed change to that
    // table, emitting the fresh list; the query runs on Room's own query executor, not on the
    // subscribing thread.
    return RxRoom.createFlowable(__db, new String[]{"Remote_Air_TABLE"}, new Callable<List<RemoteAirItem>>() {
      @Override
      public List<RemoteAirItem> call() throws Exception {
        // Same mapping as `rawQuery`; the cursor is closed after each run, so every emission reads
        // a new snapshot.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<RemoteAirItem> _result = new ArrayList<RemoteAirItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemoteAirItem _item;
            _item = __entityCursorConverter_comValvodorDeviceImplRemoteDeviceroomRemoteAirItem(_cursor);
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
   * This DAO uses no type converters, since every field maps straight to an integer or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the current cursor row to a new item, tolerating queries that select only some columns: a
   * column that is missing leaves the field at its default.
   */
  private RemoteAirItem __entityCursorConverter_comValvodorDeviceImplRemoteDeviceroomRemoteAirItem(
      Cursor cursor) {
    // `getColumnIndex` returns -1 for an absent column instead of throwing, unlike the lookups in
    // the fixed queries above.
    final int _cursorIndexOfID = cursor.getColumnIndex("ID");
    final int _cursorIndexOfParentID = cursor.getColumnIndex("parentID");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfTemperature = cursor.getColumnIndex("temperature");
    final int _cursorIndexOfRate = cursor.getColumnIndex("rate");
    final int _cursorIndexOfDiretion = cursor.getColumnIndex("diretion");
    final int _cursorIndexOfDiretionAuto = cursor.getColumnIndex("diretionAuto");
    final int _cursorIndexOfMode = cursor.getColumnIndex("mode");
    final int _cursorIndexOfPower = cursor.getColumnIndex("power");
    final RemoteAirItem _item;
    _item = new RemoteAirItem();
    // For a query like `SELECT ID, mode FROM Remote_Air_TABLE`, only this branch and the `mode`
    // branch run; `parentID` and `createTime` stay null and the other integers stay 0.
    if (_cursorIndexOfID != -1) {
      final int _tmpID;
      _tmpID = cursor.getInt(_cursorIndexOfID);
      _item.id = _tmpID;
    }
    if (_cursorIndexOfParentID != -1) {
      final String _tmpParentID;
      // NULL text is kept as null rather than read through `getString`.
      if (cursor.isNull(_cursorIndexOfParentID)) {
        _tmpParentID = null;
      } else {
        _tmpParentID = cursor.getString(_cursorIndexOfParentID);
      }
      _item.setParentID(_tmpParentID);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final String _tmpCreateTime;
      if (cursor.isNull(_cursorIndexOfCreateTime)) {
        _tmpCreateTime = null;
      } else {
        _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
      }
      _item.setCreateTime(_tmpCreateTime);
    }
    if (_cursorIndexOfTemperature != -1) {
      final int _tmpTemperature;
      _tmpTemperature = cursor.getInt(_cursorIndexOfTemperature);
      _item.setTemperature(_tmpTemperature);
    }
    if (_cursorIndexOfRate != -1) {
      final int _tmpRate;
      _tmpRate = cursor.getInt(_cursorIndexOfRate);
      _item.setRate(_tmpRate);
    }
    if (_cursorIndexOfDiretion != -1) {
      final int _tmpDiretion;
      _tmpDiretion = cursor.getInt(_cursorIndexOfDiretion);
      _item.setDiretion(_tmpDiretion);
    }
    if (_cursorIndexOfDiretionAuto != -1) {
      final int _tmpDiretionAuto;
      _tmpDiretionAuto = cursor.getInt(_cursorIndexOfDiretionAuto);
      _item.setDiretionAuto(_tmpDiretionAuto);
    }
    if (_cursorIndexOfMode != -1) {
      final int _tmpMode;
      _tmpMode = cursor.getInt(_cursorIndexOfMode);
      _item.setMode(_tmpMode);
    }
    if (_cursorIndexOfPower != -1) {
      final int _tmpPower;
      _tmpPower = cursor.getInt(_cursorIndexOfPower);
      _item.setPower(_tmpPower);
    }
    return _item;
  }
}
