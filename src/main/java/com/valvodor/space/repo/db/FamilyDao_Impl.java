/*
 * Reads and writes the Family table through Room. Rows are written whole, either by an
 * insert-or-replace adapter or by an update matched on groupID, and three shared statements handle
 * delete by id, rename and clear. Rows are read back either all at once or by groupID. The three
 * list fields are stored as text: the two type convertors turn them into strings on every write
 * and back into lists on every read. Each write runs in its own transaction, and every method
 * first checks that it is not called inside a suspending transaction, so all of these calls block.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valvodor.common.util.RoomCommonTypeConvertor;
import com.valvodor.space.dto.Family;
import com.valvodor.space.dto.FamilyMember;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyDao_Impl implements FamilyDao {
  // The database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts with a stored row on a key replaces it instead
  // of failing.
  private final EntityInsertionAdapter<Family> __insertionAdapterOfFamily;

  // Converts roomSortIds and defaultSortArray between List<String> and one stored string, in both
  // directions.
  private final RoomCommonTypeConvertor __roomCommonTypeConvertor = new RoomCommonTypeConvertor();

  // Converts the members list to its stored string and back.
  private final SpaceTypeConvertor __spaceTypeConvertor = new SpaceTypeConvertor();

  // Rewrites every column of the row whose groupID matches. OR ABORT makes a constraint violation
  // fail the statement.
  private final EntityDeletionOrUpdateAdapter<Family> __updateAdapterOfFamily;

  // Each shared statement is taken with acquire and handed back with release, so it can be reused
  // across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFamilyName;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Sets up each statement's SQL up front; a statement is prepared only when it is first acquired.
  public FamilyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamily = new EntityInsertionAdapter<Family>(__db) {
      @Override
      public String createQuery() {
        // The 13 placeholders are bound in this column order by bind below, so adding or moving a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `Family` (`groupID`,`groupName`,`location`,`userID`,`roomSortIds`,`defaultSortArray`,`members`,`alias`,`createTime`,`deviceCount`,`roomCount`,`isShared`,`homeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Family value) {
        // Each nullable text field binds SQL NULL instead of a string when it is null; the same
        // check repeats for every such column.
        if (value.getGroupID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupID());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserID());
        }
        // If the convertor returns null, column 5 is stored as NULL instead of as text.
        final String _tmp = __roomCommonTypeConvertor.objectToString(value.getRoomSortIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __roomCommonTypeConvertor.objectToString(value.getDefaultSortArray());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Members are stored in column 7 as text produced by the space convertor.
        final String _tmp_2 = __spaceTypeConvertor.objToMember(value.getMembers());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getAlias() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlias());
        }
        // Primitive fields have no null case and are bound directly as longs; the int counts are
        // widened.
        stmt.bindLong(9, value.getCreateTime());
        stmt.bindLong(10, value.getDeviceCount());
        stmt.bindLong(11, value.getRoomCount());
        // SQLite has no boolean type, so isShared is stored as 1 or 0, for example true → 1.
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getHomeID());
      }
    };
    this.__updateAdapterOfFamily = new EntityDeletionOrUpdateAdapter<Family>(__db) {
      @Override
      public String createQuery() {
        // The 13 SET values are followed by a 14th placeholder for the WHERE key.
        return "UPDATE OR ABORT `Family` SET `groupID` = ?,`groupName` = ?,`location` = ?,`userID` = ?,`roomSortIds` = ?,`defaultSortArray` = ?,`members` = ?,`alias` = ?,`createTime` = ?,`deviceCount` = ?,`roomCount` = ?,`isShared` = ?,`homeID` = ? WHERE `groupID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Family value) {
        if (value.getGroupID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupID());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserID());
        }
        final String _tmp = __roomCommonTypeConvertor.objectToString(value.getRoomSortIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __roomCommonTypeConvertor.objectToString(value.getDefaultSortArray());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __spaceTypeConvertor.objToMember(value.getMembers());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getAlias() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlias());
        }
        stmt.bindLong(9, value.getCreateTime());
        stmt.bindLong(10, value.getDeviceCount());
        stmt.bindLong(11, value.getRoomCount());
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindLong(13, value.getHomeID());
        // Placeholder 14 takes the same groupID as placeholder 1, so the key itself never changes.
        // A null groupID binds NULL, and since `= NULL` is never true, no row is updated.
        if (value.getGroupID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupID());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS rather than = lets a null groupId match a row whose groupID is NULL.
        final String _query = "DELETE FROM Family WHERE groupID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFamilyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only groupName changes; the other columns keep their stored values.
        final String _query = "UPDATE Family SET groupName = ?  WHERE groupID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every family row is removed.
        final String _query = "DELETE FROM Family";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Family... family) {
    // Throws if called inside a suspending transaction, where a blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All families in the varargs go in one transaction, so if any insert throws, none of them
      // are kept. An empty call commits nothing.
      __insertionAdapterOfFamily.insert(family);
      // Marking success before endTransaction is what commits. An exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Family family) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here; a Family that matches no
      // row changes nothing and raises no error.
      __updateAdapterOfFamily.handle(family);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String groupId) {
    __db.assertNotSuspendingTransaction();
    // Whatever statement acquire returns must be released, which happens in finally after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and with IS it then deletes only rows whose groupID is NULL.
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      // The deleted count is not returned, so deleting an unknown id is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never reused while the transaction
      // is still open.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateFamilyName(final String groupId, final String groupName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFamilyName.acquire();
    int _argIndex = 1;
    // Argument 1 is the new name and argument 2 is the id, following the SQL order even though the
    // method takes groupId first.
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      // If no row matches, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFamilyName.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one transaction; on an empty table nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Family> getAll() {
    // Returns every row; with no rows the result is an empty list, never null.
    final String _sql = "SELECT * FROM Family";
    // The query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument tells Room not to copy the cursor into memory, so the cursor stays open
    // until finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfRoomSortIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roomSortIds");
      final int _cursorIndexOfDefaultSortArray = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSortArray");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCount");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      // Sized from the row count, so the list does not grow while it is filled.
      final List<Family> _result = new ArrayList<Family>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Family _item;
        // Each row becomes a Family built with the no-argument constructor and filled through
        // setters, one column at a time.
        _item = new Family();
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final List<String> _tmpRoomSortIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRoomSortIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRoomSortIds);
        }
        // A NULL column reaches the convertor as null, and whatever the convertor returns becomes
        // the field.
        _tmpRoomSortIds = __roomCommonTypeConvertor.stringToObject(_tmp);
        _item.setRoomSortIds(_tmpRoomSortIds);
        final List<String> _tmpDefaultSortArray;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDefaultSortArray)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDefaultSortArray);
        }
        _tmpDefaultSortArray = __roomCommonTypeConvertor.stringToObject(_tmp_1);
        _item.setDefaultSortArray(_tmpDefaultSortArray);
        final List<FamilyMember> _tmpMembers;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMembers);
        }
        _tmpMembers = __spaceTypeConvertor.memberToObj(_tmp_2);
        _item.setMembers(_tmpMembers);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final long _tmpCreateTime;
        // Primitive columns skip the NULL check and are read straight into long and int fields.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpDeviceCount;
        _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        _item.setDeviceCount(_tmpDeviceCount);
        final int _tmpRoomCount;
        _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
        _item.setRoomCount(_tmpRoomCount);
        final boolean _tmpIsShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
        // Any non-zero value reads as shared: 1 gives true and 0 gives false.
        _tmpIsShared = _tmp_3 != 0;
        _item.setShared(_tmpIsShared);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item.setHomeID(_tmpHomeID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Family getById(final String groupId) {
    // IS lets a null groupId find a row whose groupID is NULL.
    final String _sql = "SELECT * FROM Family WHERE groupID IS ?";
    // Exactly one bind argument, the groupId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfRoomSortIds = CursorUtil.getColumnIndexOrThrow(_cursor, "roomSortIds");
      final int _cursorIndexOfDefaultSortArray = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSortArray");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCount");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final Family _result;
      // Only the first matching row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        // Columns are mapped exactly as in getAll.
        _result = new Family();
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final List<String> _tmpRoomSortIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRoomSortIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRoomSortIds);
        }
        _tmpRoomSortIds = __roomCommonTypeConvertor.stringToObject(_tmp);
        _result.setRoomSortIds(_tmpRoomSortIds);
        final List<String> _tmpDefaultSortArray;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDefaultSortArray)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDefaultSortArray);
        }
        _tmpDefaultSortArray = __roomCommonTypeConvertor.stringToObject(_tmp_1);
        _result.setDefaultSortArray(_tmpDefaultSortArray);
        final List<FamilyMember> _tmpMembers;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMembers);
        }
        _tmpMembers = __spaceTypeConvertor.memberToObj(_tmp_2);
        _result.setMembers(_tmpMembers);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _result.setAlias(_tmpAlias);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpDeviceCount;
        _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        _result.setDeviceCount(_tmpDeviceCount);
        final int _tmpRoomCount;
        _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
        _result.setRoomCount(_tmpRoomCount);
        final boolean _tmpIsShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_3 != 0;
        _result.setShared(_tmpIsShared);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _result.setHomeID(_tmpHomeID);
      } else {
        // With no matching row the result is null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this class creates both of its own convertors and needs none
    // from outside.
    return Collections.emptyList();
  }
}
