/*
 * Stores, reads and deletes ScenePro records in the SQLite table ScenePro through Room. The
 * constructor prepares two reusable statements. One is an INSERT OR REPLACE adapter that flattens
 * a ScenePro into ten columns, with SceneProTypeConvertor turning the icon and the three condition
 * and action lists into strings. The other is a DELETE by type. insert, clear and deleteIds each
 * write inside their own transaction, and getAllInFamily reads every row back by applying the
 * reverse conversions. Each of these four methods first asserts it is not inside a suspending
 * transaction, so they are meant for blocking callers.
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

import com.valvodor.scenepro.bean.ScenePro;
import com.valvodor.scenepro.bean.SceneProTypeConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneProDao_Impl implements SceneProDao {
  // All statements are compiled against this database, and all transactions run on it.
  private final RoomDatabase __db;

  // The same adapter is reused for every insert call, so the INSERT statement is prepared once per
  // DAO instance.
  private final EntityInsertionAdapter<ScenePro> __insertionAdapterOfScenePro;

  // One converter instance serves both the bind path and the read path. This keeps the string form
  // written for icons and lists the same as the form parsed back.
  private final SceneProTypeConvertor __sceneProTypeConvertor = new SceneProTypeConvertor();

  // This cached DELETE must be taken with acquire and handed back with release, so other callers
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SceneProDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScenePro = new EntityInsertionAdapter<ScenePro>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 10 below. Adding or moving a column means
        // changing both places. OR REPLACE overwrites a row that clashes on a key instead of
        // failing.
        return "INSERT OR REPLACE INTO `ScenePro` (`sceneID`,`name`,`icon`,`version`,`enable`,`type`,`triggerConditions`,`preConditions`,`actions`,`isOldData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenePro value) {
        // A null string field binds SQL NULL instead of calling bindString with null.
        if (value.getSceneID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSceneID());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The icon is stored as the converter's string form. If the converter returns null, the
        // column gets NULL.
        final String _tmp = __sceneProTypeConvertor.proIconToStr(value.getIcon());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        // Booleans are stored as integers, for example true becomes 1 and false becomes 0. The
        // read path turns any nonzero value back into true.
        final int _tmp_1 = value.getEnable() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // Trigger conditions, preconditions and actions all go through iconListToStr, so the three
        // columns share one string format.
        final String _tmp_2 = __sceneProTypeConvertor.iconListToStr(value.getTriggerConditions());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __sceneProTypeConvertor.iconListToStr(value.getPreConditions());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __sceneProTypeConvertor.iconListToStr(value.getActions());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final int _tmp_5 = value.isOldData() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose type equals the bound argument are removed. In SQL, binding NULL makes
        // the comparison type = NULL match no row.
        final String _query = "DELETE FROM ScenePro WHERE type= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ScenePro... sceneList) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole batch. If any row fails, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScenePro.insert(sceneList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String type) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. The acquired statement is returned in
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, even when the delete throws, so the shared statement
      // always goes back to its pool.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<ScenePro> getAllInFamily() {
    final String _sql = "SELECT * FROM ScenePro";
    // The query takes zero bind arguments. The pooled RoomSQLiteQuery is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the loop does not depend on the column order
      // of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTriggerConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerConditions");
      final int _cursorIndexOfPreConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "preConditions");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfIsOldData = CursorUtil.getColumnIndexOrThrow(_cursor, "isOldData");
      // The list is presized to the row count. An empty table returns an empty list, not null.
      final List<ScenePro> _result = new ArrayList<ScenePro>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenePro _item;
        _item = new ScenePro();
        final String _tmpSceneID;
        if (_cursor.isNull(_cursorIndexOfSceneID)) {
          _tmpSceneID = null;
        } else {
          _tmpSceneID = _cursor.getString(_cursorIndexOfSceneID);
        }
        _item.setSceneID(_tmpSceneID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(__sceneProTypeConvertor.proIconToObj(_tmp));
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final boolean _tmpEnable;
        final int _tmp_1;
        // enable is read as an int, and any nonzero value means true. For example 1 becomes true
        // and 0 becomes false. isOldData below uses the same rule.
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_1 != 0;
        _item.setEnable(_tmpEnable);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggerConditions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggerConditions);
        }
        // The three list columns go through iconListToObj, the inverse of the iconListToStr calls
        // in bind.
        _item.setTriggerConditions(__sceneProTypeConvertor.iconListToObj(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPreConditions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPreConditions);
        }
        _item.setPreConditions(__sceneProTypeConvertor.iconListToObj(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfActions);
        }
        _item.setActions(__sceneProTypeConvertor.iconListToObj(_tmp_4));
        final boolean _tmpIsOldData;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOldData);
        _tmpIsOldData = _tmp_5 != 0;
        _item.setOldData(_tmpIsOldData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteIds(final String... sceneID) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built per call with one placeholder per id. For example, three ids give
    // "DELETE FROM ScenePro WHERE sceneID IN (?,?,?)". The text varies in length, so the statement
    // is compiled fresh each time instead of cached.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ScenePro WHERE sceneID IN (");
    final int _inputSize = sceneID.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind indexes start at 1 and follow array order. A null id binds NULL.
    for (String _item : sceneID) {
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

  // No converters need to be supplied from outside, because SceneProTypeConvertor is created
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
