/*
 * Stores, reads and removes per-device metadata rows in the ExtraMeta table through Room. Inserts
 * go through an adapter that binds the four columns with INSERT OR REPLACE, so a row that clashes
 * on the table's key replaces the old one. Each write runs in its own transaction and commits only
 * if the statement completes. The two fixed deletes reuse shared statements that are acquired and
 * released around each call, while the list deletes compile a new statement sized to their
 * arguments. All three reads share query, which maps each cursor row to an ExtraMeta.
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

import com.valvodor.device.repo.data.ExtraMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ExtraMeta table, one value per (deviceId, name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExtraMetaDao_Impl implements ExtraMetaDao {
  // Database handle that every statement, transaction and query of this DAO runs on.
  private final RoomDatabase __db;

  // Binds ExtraMeta fields to the four placeholders and is reused for every insert.
  private final EntityInsertionAdapter<ExtraMeta> __insertionAdapterOfExtraMeta;

  // Compiled once and handed out by acquire. Each caller must release it afterwards so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public ExtraMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtraMeta = new EntityInsertionAdapter<ExtraMeta>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ExtraMeta` (`extraType`,`deviceId`,`name`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtraMeta value) {
        // extraType is a primitive int bound as a long. The three string columns bind NULL when
        // their field is null.
        stmt.bindLong(1, value.getExtraType());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExtraMeta WHERE deviceId = ? AND name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExtraMeta WHERE deviceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExtraMeta... dataList) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows go in one transaction, so a failure on any row rolls back the whole
      // batch. An empty call inserts nothing.
      __insertionAdapterOfExtraMeta.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String simplifyMac, final String metaName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null argument binds NULL, and deviceId = NULL is never true in SQL, so a null mac or name
    // deletes nothing.
    bindString(_stmt, 1, simplifyMac);
    bindString(_stmt, 2, metaName);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the same finally as endTransaction, so it goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByDeviceId(final String simplifyMac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    bindString(_stmt, 1, simplifyMac);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  @Override
  public void deleteSomeInfo(final String simplifyMac, final String... metaNames) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ExtraMeta WHERE deviceId = ? AND name IN (");
    // One placeholder per name. With no names the clause becomes IN (), which in SQLite matches no
    // row.
    StringUtil.appendPlaceholders(_stringBuilder, metaNames.length);
    _stringBuilder.append(")");
    // Compiled anew on each call because the placeholder count varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindString(_stmt, 1, simplifyMac);
    // Index 1 holds the device id, so names bind from 2: two names use indexes 2 and 3.
    int _argIndex = 2;
    for (String _item : metaNames) {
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
  public void deleteByDeviceId(final List<String> simplifyMac) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ExtraMeta WHERE deviceId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, simplifyMac.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // No other argument comes first here, so device ids bind from index 1.
    int _argIndex = 1;
    for (String _item : simplifyMac) {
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
  public List<ExtraMeta> getByDeviceId(final String simplifyMac) {
    // Pooled query object sized for one argument. query releases it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExtraMeta WHERE deviceId = ?", 1);
    bindString(_statement, 1, simplifyMac);
    return query(_statement);
  }

  @Override
  public List<ExtraMeta> getByName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExtraMeta WHERE name = ?", 1);
    bindString(_statement, 1, name);
    return query(_statement);
  }

  @Override
  public ExtraMeta getMetaData(final String simplifyMac, final String metaName) {
    // LIMIT 1 together with the empty-list check below turns no matching row into null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExtraMeta WHERE deviceId = ? AND name = ? LIMIT 1", 2);
    bindString(_statement, 1, simplifyMac);
    bindString(_statement, 2, metaName);
    final List<ExtraMeta> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<ExtraMeta> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws.
      final int _cursorIndexOfExtraType = CursorUtil.getColumnIndexOrThrow(_cursor, "extraType");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized to the row count so the list does not grow while it is filled.
      final List<ExtraMeta> _result = new ArrayList<ExtraMeta>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExtraMeta _item = new ExtraMeta();
        _item.setExtraType(_cursor.getInt(_cursorIndexOfExtraType));
        // Nullable text columns are checked with isNull, so a NULL stays null.
        _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        final String _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by statements and queries. A null value binds as SQL NULL.
  private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram _stmt, final int _argIndex, final String value) {
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
  }

  // No type converters are needed, because every column is an integer or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
