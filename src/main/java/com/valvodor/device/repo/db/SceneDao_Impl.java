/*
 * Reads and writes scene records through Room. Inserts replace clashing rows and turn the repeat
 * days, conditions and actions into text with one SceneTypeConvertor. Reads turn that text back
 * through the same converter and map stored integers back to the two flags. Deletes come in three
 * forms: by item ID and of all rows through shared statements, and by a group list through a
 * statement compiled on each call because its placeholder count varies. Both reads share one query
 * helper that maps each row to a Scene and returns the query to Room's pool.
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

import com.valvodor.device.abs.type.SceneTypeConvertor;
import com.valvodor.device.scene.data.Scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Scene table, keyed by (itemID, groupID). Lists are stored as JSON text through
 * SceneTypeConvertor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Scene> __insertionAdapterOfScene;

  // One converter instance serves both directions, so a value written with objToRd, objToCi or
  // objToAi is read back with rdToObj, ciToObj or aiToObj.
  private final SceneTypeConvertor __sceneTypeConvertor = new SceneTypeConvertor();

  private final SharedSQLiteStatement __preparedStmtOfDeleteSceneByItemId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScene = new EntityInsertionAdapter<Scene>(__db) {
      @Override
      public String createQuery() {
        // These 17 columns set the bind indexes below; adding or moving a column means changing
        // both this list and bind.
        return "INSERT OR REPLACE INTO `Scene` (`conditionRelation`,`updateTime`,`userName`,`type`,`version`,`userID`,`itemID`,`repeatDay`,`enable`,`name`,`startTime`,`endTime`,`conditions`,`actions`,`snsEnable`,`icon`,`groupID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scene value) {
        bindString(stmt, 1, value.getConditionRelation());
        stmt.bindLong(2, value.getUpdateTime());
        bindString(stmt, 3, value.getUserName());
        bindString(stmt, 4, value.getType());
        stmt.bindLong(5, value.getVersion());
        bindString(stmt, 6, value.getUserID());
        bindString(stmt, 7, value.getItemID());
        // repeatDay, conditions and actions are stored as the text the converter returns;
        // bindString turns a null result into SQL NULL.
        bindString(stmt, 8, __sceneTypeConvertor.objToRd(value.getRepeatDay()));
        // Booleans are stored as 1 or 0, and query maps any non-zero value back to true.
        stmt.bindLong(9, value.getEnable() ? 1 : 0);
        bindString(stmt, 10, value.getName());
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getEndTime());
        bindString(stmt, 13, __sceneTypeConvertor.objToCi(value.getConditions()));
        bindString(stmt, 14, __sceneTypeConvertor.objToAi(value.getActions()));
        stmt.bindLong(15, value.getSnsEnable() ? 1 : 0);
        bindString(stmt, 16, value.getIcon());
        bindString(stmt, 17, value.getGroupID());
      }
    };
    this.__preparedStmtOfDeleteSceneByItemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scene WHERE itemID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scene";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Scene... sceneList) {
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch commits together or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScene.insert(sceneList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSceneByItemId(final String itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSceneByItemId.acquire();
    // A null item ID binds NULL, which matches no row, so nothing is deleted.
    bindString(_stmt, 1, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs in finally so the shared statement is returned even when the delete fails.
      __preparedStmtOfDeleteSceneByItemId.release(_stmt);
    }
  }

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

  @Override
  public void clearSceneInFamily(final String... groupIdList) {
    // An empty list builds IN (), which matches no row, so nothing is deleted; a null entry binds
    // NULL and matches nothing.
    deleteByGroup("DELETE FROM Scene WHERE groupID IN (", groupIdList);
  }

  // An empty list removes every scene, since NOT IN () matches all rows.
  @Override
  public void clearSceneNotInFamily(final String... groupIdList) {
    // A null anywhere in the list makes NOT IN yield NULL rather than true for every row, so such
    // a call deletes nothing.
    deleteByGroup("DELETE FROM Scene WHERE groupID NOT IN (", groupIdList);
  }

  private void deleteByGroup(final String head, final String[] groupIdList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    // Each ID gets one placeholder: three IDs give "DELETE FROM Scene WHERE groupID IN (?,?,?)",
    // and zero IDs append nothing, leaving "IN ()".
    StringUtil.appendPlaceholders(_stringBuilder, groupIdList.length);
    _stringBuilder.append(")");
    // The SQL text changes with the list length, so the statement is compiled on each call instead
    // of held as a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : groupIdList) {
      // Placeholders are numbered from 1 in list order, so the i-th ID binds to index i + 1.
      bindString(_stmt, _argIndex, _item);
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

  @Override
  public List<Scene> getAllInFamily(final String groupId) {
    // There is no ORDER BY, so rows come back in whatever order SQLite reads them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Scene WHERE groupID = ?", 1);
    bindString(_statement, 1, groupId);
    return query(_statement);
  }

  @Override
  public List<Scene> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Scene", 0));
  }

  private List<Scene> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Each column index is found by name before the loop, so a missing column throws before any
    // Scene is built.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
      final int _cursorIndexOfRepeatDay = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDay");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfSnsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "snsEnable");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final List<Scene> _result = new ArrayList<Scene>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Scene _item = new Scene();
        _item.setConditionRelation(_cursor.getString(_cursorIndexOfConditionRelation));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _item.setUserID(_cursor.getString(_cursorIndexOfUserID));
        _item.setItemID(_cursor.getString(_cursorIndexOfItemID));
        _item.setRepeatDay(__sceneTypeConvertor.rdToObj(_cursor.getString(_cursorIndexOfRepeatDay)));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable) != 0);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setConditions(__sceneTypeConvertor.ciToObj(_cursor.getString(_cursorIndexOfConditions)));
        _item.setActions(__sceneTypeConvertor.aiToObj(_cursor.getString(_cursorIndexOfActions)));
        _item.setSnsEnable(_cursor.getInt(_cursorIndexOfSnsEnable) != 0);
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setGroupID(_cursor.getString(_cursorIndexOfGroupID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released in finally, whether the mapping succeeds or
      // throws.
      _statement.release();
    }
  }

  // Takes a SupportSQLiteProgram so the same null check serves compiled statements and pooled
  // RoomSQLiteQuery objects alike.
  private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram _stmt, final int _argIndex, final String value) {
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
