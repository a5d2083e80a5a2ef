/*
 * Reads and writes the ticket table for TicketDao. Inserts go through an EntityInsertionAdapter,
 * deletes by instabug_id go through a reusable SharedSQLiteStatement, and getAllTicket maps every
 * row back into a Ticket. Tags pass through TicketTypeConvertor in both directions and are stored
 * as JSON text in the tags column. Each write runs inside its own transaction on the RoomDatabase
 * the DAO was built with.
 */
package com.valvodor.connector.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valvodor.connector.db.TicketTypeConvertor;
import com.valvodor.connector.db.entity.Ticket;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDao_Impl implements TicketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Ticket> __insertionAdapterOfTicket;

  // bind and getAllTicket use this one converter instance.
  private final TicketTypeConvertor __ticketTypeConvertor = new TicketTypeConvertor();

  private final SharedSQLiteStatement __preparedStmtOfDeleteTicket;

  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicket = new EntityInsertionAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
        // key; a nonzero id falls under INSERT OR REPLACE and overwrites the row with that key.
        return "INSERT OR REPLACE INTO `ticket` (`_local`,`instabug_id`,`name`,`email`,`tags`,`subject`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // Parameter indexes 1 to 7 follow the column order in createQuery; a null field binds
        // NULL, which the table's NOT NULL columns reject.
        stmt.bindLong(1, value.getLocal());
        if (value.getInstabugId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInstabugId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // Tags are serialized before binding, so the list a, b is stored as ["a","b"].
        final String _tmp = __ticketTypeConvertor.objToTags(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteTicket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM ticket WHERE instabug_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTicket(final Ticket ticket) {
    // Throws if called inside a suspending Room transaction, where this blocking path is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicket.insert(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicket(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if that statement is in use;
    // release in finally returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicket.acquire();
    int _argIndex = 1;
    // A NULL id matches no row, because instabug_id = NULL is never true in SQL.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicket.release(_stmt);
    }
  }

  @Override
  public List<Ticket> getAllTicket() {
    final String _sql = "SELECT * FROM ticket";
    // The query takes no bind arguments, so it is acquired with zero slots; it is released
    // together with the cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without cancellation support and without first copying the cursor into
    // memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the mapping holds for SELECT * in whatever
      // order the columns come back; a missing column throws.
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "_local");
      final int _cursorIndexOfInstabugId = CursorUtil.getColumnIndexOrThrow(_cursor, "instabug_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list is sized to the row count up front, and an empty table yields an empty list
      // rather than null.
      final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ticket _item;
        _item = new Ticket();
        final int _tmpLocal;
        _tmpLocal = _cursor.getInt(_cursorIndexOfLocal);
        _item.setLocal(_tmpLocal);
        final String _tmpInstabugId;
        if (_cursor.isNull(_cursorIndexOfInstabugId)) {
          _tmpInstabugId = null;
        } else {
          _tmpInstabugId = _cursor.getString(_cursorIndexOfInstabugId);
        }
        _item.setInstabugId(_tmpInstabugId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final List<String> _tmpTags;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        // The stored JSON text is parsed back into the tags list.
        _tmpTags = __ticketTypeConvertor.tagsToObj(_tmp);
        _item.setTags(_tmpTags);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _item.setSubject(_tmpSubject);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because this DAO creates its converter itself, so nothing has to be supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
