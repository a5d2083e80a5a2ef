/*
 * Keeps room records in the Room table and reads them back grouped by a family identifier. The
 * constructor prepares an INSERT OR REPLACE adapter, a delete-by-roomID adapter and two reusable
 * DELETE statements on the shared RoomDatabase. sortArray, a list of strings, is turned into a
 * single text column and back through one RoomCommonTypeConvertor instance on both the write and
 * read paths. Each write commits inside its own transaction, and reads release their cursor and
 * pooled query in finally. cleanRoomInFamily builds its SQL on each call because its placeholder
 * count depends on how many ids are passed.
 */
package com.valvodor.space.repo.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valvodor.common.util.RoomCommonTypeConvertor;
import com.valvodor.space.dto.Room;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final implementation of RoomDao. The database, converter and statements set up at construction
 * are its only state, and no method stores per-call data in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Room> __insertionAdapterOfRoom;

  // Used by bind and by both read methods, so text written for sortArray is read back through the
  // same converter.
  private final RoomCommonTypeConvertor __roomCommonTypeConvertor = new RoomCommonTypeConvertor();

  private final EntityDeletionOrUpdateAdapter<Room> __deletionAdapterOfRoom;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoom = new EntityInsertionAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row that breaks a uniqueness constraint removes the conflicting stored
        // row and is written in its place, instead of failing.
        return "INSERT OR REPLACE INTO `Room` (`roomID`,`roomName`,`orderVal`,`roomType`,`sortArray`,`groupId`,`isSelect`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        if (value.getRoomID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomID());
        }
        if (value.getRoomName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomName());
        }
        stmt.bindLong(3, value.getOrderVal());
        stmt.bindLong(4, value.getRoomType());
        // sortArray is converted to text before binding; a null from the converter binds NULL.
        final String _tmp = __roomCommonTypeConvertor.objectToString(value.getSortArray());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        // isSelect is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfRoom = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // Deletes by roomID alone; no other field of the passed Room is used.
        return "DELETE FROM `Room` WHERE `roomID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        if (value.getRoomID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomID());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Room";
        return _query;
      }
    };
    // Used by deleteByGroupId. The groupID in its SQL resolves to the groupId column because
    // SQLite compares column names case-insensitively.
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Room WHERE groupID = ?";
        return _query;
      }
    };
  }

  // Writes all given rooms in one transaction, so an exception from any row rolls back the whole
  // call. Repeated keys do not throw, because REPLACE overwrites them.
  @Override
  public void insert(final Room... room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoom.insert(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given room by roomID in one transaction. A room with no stored row affects
  // nothing and raises no error.
  @Override
  public void deleteRoom(final Room... room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoom.handleMultiple(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the whole table. The shared statement is released after endTransaction even when the
  // delete throws.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes the rooms of one family. A null familyId binds NULL, which = never matches, so nothing
  // is deleted.
  @Override
  public void deleteByGroupId(final String familyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
    int _argIndex = 1;
    if (familyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, familyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGroupId.release(_stmt);
    }
  }

  // Returns a family's rooms sorted by ascending orderVal, as an empty list when none match. Rooms
  // with equal orderVal come back in no guaranteed order.
  @Override
  public List<Room> getByGroupId(final String familyId) {
    final String _sql = "SELECT * FROM Room WHERE groupID = ? ORDER BY orderVal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (familyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, familyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final int _cursorIndexOfOrderVal = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVal");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfSortArray = CursorUtil.getColumnIndexOrThrow(_cursor, "sortArray");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<Room> _result = new ArrayList<Room>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Room _item;
        _item = new Room();
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item.setRoomID(_tmpRoomID);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item.setRoomName(_tmpRoomName);
        final int _tmpOrderVal;
        _tmpOrderVal = _cursor.getInt(_cursorIndexOfOrderVal);
        _item.setOrderVal(_tmpOrderVal);
        final int _tmpRoomType;
        _tmpRoomType = _cursor.getInt(_cursorIndexOfRoomType);
        _item.setRoomType(_tmpRoomType);
        final List<String> _tmpSortArray;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSortArray)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSortArray);
        }
        // The raw text, possibly null, is handed to the converter, which decides what list it
        // becomes.
        _tmpSortArray = __roomCommonTypeConvertor.stringToObject(_tmp);
        _item.setSortArray(_tmpSortArray);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final boolean _tmpIsSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp_1 != 0;
        _item.setSelect(_tmpIsSelect);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the room with this roomID, or null when none matches; only the first row is mapped.
  @Override
  public Room getById(final String roomId) {
    final String _sql = "SELECT * FROM Room WHERE roomID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final int _cursorIndexOfOrderVal = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVal");
      final int _cursorIndexOfRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "roomType");
      final int _cursorIndexOfSortArray = CursorUtil.getColumnIndexOrThrow(_cursor, "sortArray");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final Room _result;
      if(_cursor.moveToFirst()) {
        _result = new Room();
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _result.setRoomID(_tmpRoomID);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _result.setRoomName(_tmpRoomName);
        final int _tmpOrderVal;
        _tmpOrderVal = _cursor.getInt(_cursorIndexOfOrderVal);
        _result.setOrderVal(_tmpOrderVal);
        final int _tmpRoomType;
        _tmpRoomType = _cursor.getInt(_cursorIndexOfRoomType);
        _result.setRoomType(_tmpRoomType);
        final List<String> _tmpSortArray;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSortArray)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSortArray);
        }
        _tmpSortArray = __roomCommonTypeConvertor.stringToObject(_tmp);
        _result.setSortArray(_tmpSortArray);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final boolean _tmpIsSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp_1 != 0;
        _result.setSelect(_tmpIsSelect);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the family's rooms whose roomID is not among roomIds, keeping only the listed ones.
  // For example, with stored rooms a, b and c and roomIds {a, c}, only b is deleted. An empty
  // roomIds yields NOT IN (), which SQLite treats as true for every row, so all of the family's
  // rooms go.
  @Override
  public void cleanRoomInFamily(final String familyId, final String... roomIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // IS rather than = lets a null familyId match rows whose groupID is NULL.
    _stringBuilder.append("DELETE FROM Room WHERE groupID IS ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND roomID NOT IN (");
    final int _inputSize = roomIds.length;
    // Appends one placeholder per id: three ids give ?,?,? and four parameters in all.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call because the parameter count varies. It is not a shared statement,
    // so nothing is released afterwards.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (familyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, familyId);
    }
    // Ids start at parameter 2, since parameter 1 holds familyId.
    _argIndex = 2;
    for (String _item : roomIds) {
      // A null id binds NULL. Under NOT IN, a NULL in the list makes the test unknown for every
      // unlisted row, so no row is then deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list; the converter this class uses is created in its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
