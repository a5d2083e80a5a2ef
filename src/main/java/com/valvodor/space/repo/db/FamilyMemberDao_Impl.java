/*
 * Stores and reads family member records in the FamilyMember table of an SQLite database through
 * Room's helper classes. The constructor builds an insert adapter, a delete-by-itemID adapter and
 * two reusable DELETE statements, all tied to the one RoomDatabase field. Each write method wraps
 * its single statement in a transaction that commits only if no exception escapes. Read methods
 * bind their arguments into a pooled query, map each cursor row column by column onto a new
 * FamilyMember, and release the cursor and query in finally blocks. Every method runs
 * synchronously on the calling thread and refuses to run inside a suspending transaction.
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
import com.valvodor.space.dto.FamilyMember;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final implementation of FamilyMemberDao. Its only state is the database and the adapters and
 * statements the constructor builds on it, so no method keeps per-call data in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyMemberDao_Impl implements FamilyMemberDao {
  // Database that owns every adapter and statement below; every transaction in this class begins
  // and ends on it.
  private final RoomDatabase __db;

  // Binds all fourteen FamilyMember columns in the order named in its INSERT. On a constraint
  // conflict the ABORT clause makes the statement fail rather than overwrite the existing row.
  private final EntityInsertionAdapter<FamilyMember> __insertionAdapterOfFamilyMember;

  // Deletes by itemID only, so any other fields of the passed objects are ignored.
  private final EntityDeletionOrUpdateAdapter<FamilyMember> __deletionAdapterOfFamilyMember;

  // Compiled once and reused across calls. Each acquire must be paired with a release so the next
  // call can take the statement again.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Shared by clearAllInFamily and deleteFamilyMemberListById, which both bind its single groupID
  // parameter.
  private final SharedSQLiteStatement __preparedStmtOfClearAllInFamily;

  // Builds every adapter and statement against the given database; each one supplies its SQL text
  // through createQuery.
  public FamilyMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamilyMember = new EntityInsertionAdapter<FamilyMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FamilyMember` (`isCheck`,`permissions`,`itemID`,`identity`,`userName`,`userID`,`alias`,`inviteCode`,`email`,`groupID`,`inviteTime`,`confirmTime`,`status`,`editStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMember value) {
        // The boolean is stored as an integer: true binds 1 and false binds 0, matching the
        // non-zero test used when rows are read back.
        final int _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Each nullable text field binds SQL NULL when absent, instead of passing null to
        // bindString.
        if (value.getPermissions() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPermissions());
        }
        if (value.getItemID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemID());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdentity());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserID());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlias());
        }
        if (value.getInviteCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInviteCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupID());
        }
        // The four numeric fields are primitives, so they are bound directly with no null check.
        stmt.bindLong(11, value.getInviteTime());
        stmt.bindLong(12, value.getConfirmTime());
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getEditStatus());
      }
    };
    this.__deletionAdapterOfFamilyMember = new EntityDeletionOrUpdateAdapter<FamilyMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FamilyMember` WHERE `itemID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyMember value) {
        // A null itemID binds NULL, and since = never matches NULL, such an object deletes no row.
        if (value.getItemID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemID());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FamilyMember";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllInFamily = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FamilyMember WHERE groupID = ?";
        return _query;
      }
    };
  }

  // Inserts all given members in one transaction. If any row fails, for example on a conflict the
  // ABORT clause rejects, the exception skips setTransactionSuccessful, and endTransaction rolls
  // back the rows this call already wrote.
  @Override
  public void insert(final FamilyMember... member) {
    // Comes before beginTransaction so that a call made from a suspending transaction is rejected
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFamilyMember.insert(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given member by itemID inside one transaction. A member with no matching row
  // affects nothing and raises no error, and the affected-row count is discarded.
  @Override
  public void deleteFamilyMember(final FamilyMember... member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFamilyMember.handleMultiple(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of the table. The statement is acquired before the transaction and released
  // in finally after endTransaction, so it is returned even when the delete throws.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Deletes rows whose groupID equals familyId. With a null familyId the bound NULL makes groupID
  // = NULL unknown for every row, so nothing is deleted.
  @Override
  public void clearAllInFamily(final String familyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllInFamily.acquire();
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
      __preparedStmtOfClearAllInFamily.release(_stmt);
    }
  }

  // Runs the same shared statement as clearAllInFamily, so for a given familyId the two methods
  // delete the same rows.
  @Override
  public void deleteFamilyMemberListById(final String familyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllInFamily.acquire();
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
      __preparedStmtOfClearAllInFamily.release(_stmt);
    }
  }

  // Returns every member whose groupID equals familyId as a new list. The list is empty, not null,
  // when no row matches or familyId is null.
  @Override
  public List<FamilyMember> getFamilyMemberListById(final String familyId) {
    final String _sql = "SELECT * FROM FamilyMember WHERE groupID = ?";
    // The 1 is the number of ? placeholders. The pooled query object must be released after the
    // cursor is closed, which the finally block does.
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
      // Column positions are resolved once by name before the loop; a missing column throws here
      // instead of on each row.
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteTime");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      // The row count sizes the list up front; for example, 3 matching rows give capacity 3.
      final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FamilyMember _item;
        _item = new FamilyMember();
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
        _tmpIsCheck = _tmp != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpPermissions;
        // isNull is checked first so that a NULL column yields a null field.
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.setPermissions(_tmpPermissions);
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        _item.setItemID(_tmpItemID);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpInviteCode;
        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
          _tmpInviteCode = null;
        } else {
          _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
        }
        _item.setInviteCode(_tmpInviteCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final long _tmpInviteTime;
        // The numeric columns are read without a null check because the target fields are
        // primitives.
        _tmpInviteTime = _cursor.getLong(_cursorIndexOfInviteTime);
        _item.setInviteTime(_tmpInviteTime);
        final long _tmpConfirmTime;
        _tmpConfirmTime = _cursor.getLong(_cursorIndexOfConfirmTime);
        _item.setConfirmTime(_tmpConfirmTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        _item.setEditStatus(_tmpEditStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the identity of the first row matching both familyId and userId, or null when no row
  // matches. A matching row with a NULL identity also returns null, so callers cannot tell the two
  // cases apart.
  @Override
  public String getUserIdentifyInFamily(final String familyId, final String userId) {
    // SQLite matches column names without regard to case, so userId here names the userID column.
    final String _sql = "SELECT identity FROM FamilyMember WHERE groupID = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (familyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, familyId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several rows share the pair, the query has no ORDER BY, so
      // which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one member by itemID and returns it fully populated, or null when no row matches or
  // itemID is null.
  @Override
  public FamilyMember getById(final String itemID) {
    // ItemID resolves to the itemID column, because SQLite compares column names
    // case-insensitively.
    final String _sql = "SELECT * FROM FamilyMember WHERE ItemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteTime");
      final int _cursorIndexOfConfirmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      final FamilyMember _result;
      // Only the first row is mapped; any further rows with the same itemID are ignored.
      if(_cursor.moveToFirst()) {
        _result = new FamilyMember();
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp != 0;
        _result.setCheck(_tmpIsCheck);
        final String _tmpPermissions;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        _result.setPermissions(_tmpPermissions);
        final String _tmpItemID;
        if (_cursor.isNull(_cursorIndexOfItemID)) {
          _tmpItemID = null;
        } else {
          _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
        }
        _result.setItemID(_tmpItemID);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _result.setIdentity(_tmpIdentity);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _result.setAlias(_tmpAlias);
        final String _tmpInviteCode;
        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
          _tmpInviteCode = null;
        } else {
          _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
        }
        _result.setInviteCode(_tmpInviteCode);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final long _tmpInviteTime;
        _tmpInviteTime = _cursor.getLong(_cursorIndexOfInviteTime);
        _result.setInviteTime(_tmpInviteTime);
        final long _tmpConfirmTime;
        _tmpConfirmTime = _cursor.getLong(_cursorIndexOfConfirmTime);
        _result.setConfirmTime(_tmpConfirmTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpEditStatus;
        _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        _result.setEditStatus(_tmpEditStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no column here is mapped through a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
