/*
 * Runs SQLite queries through a RoomDatabase and turns the cursor rows into Java objects.
 * getDbVersion reads one integer from DB_INFO_TABLE with a fixed statement. rawQuery and
 * rawRxQuery run a caller-built query and share an identical row-to-BasicRemoteItem mapping that
 * looks each column up by name, so a result with fewer or extra columns still maps. rawRxQuery
 * wraps that mapping in a Flowable that re-runs on TV_TABLE changes, and getBranch keeps only the
 * first column of each row as a string. Each query method closes its cursor in a finally block, so
 * an exception during mapping does not leave it open.
 */
package com.valvodor.device.impl.remote.room.remotedao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.room.KeyMapConvert;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RawRoomDao_Impl implements RawRoomDao {
  // Database every query runs on; fixed at construction and shared by all four query methods.
  private final RoomDatabase __db;

  // Takes the database without opening or querying it; nothing runs until a method is called.
  public RawRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int getDbVersion() {
    // Fixed query with no bind arguments: the VERSION column of the row whose TITLE is 'DB'.
    final String _sql = "SELECT VERSION FROM DB_INFO_TABLE where TITLE = 'DB'";
    // Room takes this statement from a shared pool, so it must be released after use; the finally
    // block does that after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0 of the first row only; any later rows with TITLE 'DB' are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No matching row yields 0, so a missing row and a stored version of 0 look the same to
        // callers.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BasicRemoteItem> rawQuery(final SupportSQLiteQuery supportSQLiteQuery) {
    // Same blocking-call check as getDbVersion, made before the caller's query runs.
    __db.assertNotSuspendingTransaction();
    // The caller owns the SQL and bind arguments; this method only executes and maps them.
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      // getColumnIndex gives -1 for a column the result lacks, and each field below is set only
      // when its index is not -1. A query selecting only BRAND_CN therefore yields items with just
      // brandCn filled and every other field left as the new object holds it; extra columns such
      // as lineMin from the distinct-brand query are never read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "SERIAL");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndex(_cursor, "BRAND_CN");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndex(_cursor, "BRAND_EN");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "MODEL");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "PINYIN");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "CODE");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndex(_cursor, "HXD_INDEX");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndex(_cursor, "AC_TYPE");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndex(_cursor, "CODE_TYPE");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndex(_cursor, "KEY_MAP");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "PRIORITY");
      // Initial capacity equals the row count; an empty result returns an empty list, never null.
      final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final BasicRemoteItem _item;
        // A fresh item per row, so no values carry over between rows.
        _item = new BasicRemoteItem();
        final Integer _tmpId;
        if (_cursorIndexOfId != -1) {
          // isNull is checked first so SQL NULL becomes a Java null instead of whatever getInt
          // returns for a null value; every column below follows the same pattern.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _item.id = _tmpId;
        }
        final Integer _tmpSerial;
        if (_cursorIndexOfSerial != -1) {
          if (_cursor.isNull(_cursorIndexOfSerial)) {
            _tmpSerial = null;
          } else {
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
          }
          _item.serial = _tmpSerial;
        }
        final String _tmpBrandCn;
        if (_cursorIndexOfBrandCn != -1) {
          if (_cursor.isNull(_cursorIndexOfBrandCn)) {
            _tmpBrandCn = null;
          } else {
            _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
          }
          _item.brandCn = _tmpBrandCn;
        }
        final String _tmpBrandEn;
        if (_cursorIndexOfBrandEn != -1) {
          if (_cursor.isNull(_cursorIndexOfBrandEn)) {
            _tmpBrandEn = null;
          } else {
            _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
          }
          _item.brandEn = _tmpBrandEn;
        }
        final String _tmpModel;
        if (_cursorIndexOfModel != -1) {
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
          }
          _item.model = _tmpModel;
        }
        final String _tmpPinyin;
        if (_cursorIndexOfPinyin != -1) {
          if (_cursor.isNull(_cursorIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
          }
          _item.pinyin = _tmpPinyin;
        }
        final byte[] _tmpCode;
        if (_cursorIndexOfCode != -1) {
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
          }
          // CODE is the only column stored through a setter instead of direct field assignment, so
          // any handling inside setCode applies to the blob, including a null one.
          _item.setCode(_tmpCode);
        }
        final String _tmpHxdIndex;
        if (_cursorIndexOfHxdIndex != -1) {
          if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
            _tmpHxdIndex = null;
          } else {
            _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
          }
          _item.hxdIndex = _tmpHxdIndex;
        }
        final String _tmpAcType;
        if (_cursorIndexOfAcType != -1) {
          if (_cursor.isNull(_cursorIndexOfAcType)) {
            _tmpAcType = null;
          } else {
            _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
          }
          _item.acType = _tmpAcType;
        }
        final String _tmpCodeType;
        if (_cursorIndexOfCodeType != -1) {
          if (_cursor.isNull(_cursorIndexOfCodeType)) {
            _tmpCodeType = null;
          } else {
            _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
          }
          _item.codeType = _tmpCodeType;
        }
        // KEY_MAP text is turned into keyMap by KeyMapConvert.stringToList, which is also called
        // with null when the column holds NULL.
        if (_cursorIndexOfKeyMap != -1) {
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfKeyMap)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfKeyMap);
          }
          _item.keyMap = KeyMapConvert.stringToList(_tmp);
        }
        final String _tmpPriority;
        if (_cursorIndexOfPriority != -1) {
          if (_cursor.isNull(_cursorIndexOfPriority)) {
            _tmpPriority = null;
          } else {
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
          }
          // PRIORITY is read as text, not as a number, whatever the column's declared type.
          _item.priority = _tmpPriority;
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed whether mapping finishes or throws partway.
      _cursor.close();
    }
  }

  @Override
  public Flowable<List<BasicRemoteItem>> rawRxQuery(final SupportSQLiteQuery supportSQLiteQuery) {
    // Only TV_TABLE is watched, whatever table the supplied query reads: changes to other tables
    // do not make the Flowable emit again.
    final String _tableName = "TV_TABLE";
    // RxRoom.createFlowable runs the callable when subscribed and again whenever Room's
    // invalidation tracker reports a change to the listed tables, emitting each new list.
    return RxRoom.createFlowable(__db, new String[]{_tableName}, new Callable<List<BasicRemoteItem>>() {
      @Override
      public List<BasicRemoteItem> call() throws Exception {
        // Unlike rawQuery there is no blocking-call assertion here; the query runs inside the
        // callable each time the Flowable re-queries.
        final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
        try {
          // Column lookup and field mapping below mirror rawQuery step for step; a change to one
          // mapping needs the same change in the other to keep both methods returning equal items.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "SERIAL");
          final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndex(_cursor, "BRAND_CN");
          final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndex(_cursor, "BRAND_EN");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "MODEL");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndex(_cursor, "PINYIN");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "CODE");
          final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndex(_cursor, "HXD_INDEX");
          final int _cursorIndexOfAcType = CursorUtil.getColumnIndex(_cursor, "AC_TYPE");
          final int _cursorIndexOfCodeType = CursorUtil.getColumnIndex(_cursor, "CODE_TYPE");
          final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndex(_cursor, "KEY_MAP");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "PRIORITY");
          // Each run builds a new list, so every emission is a separate list object.
          final List<BasicRemoteItem> _result = new ArrayList<BasicRemoteItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasicRemoteItem _item;
            _item = new BasicRemoteItem();
            final Integer _tmpId;
            if (_cursorIndexOfId != -1) {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _item.id = _tmpId;
            }
            final Integer _tmpSerial;
            if (_cursorIndexOfSerial != -1) {
              if (_cursor.isNull(_cursorIndexOfSerial)) {
                _tmpSerial = null;
              } else {
                _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
              }
              _item.serial = _tmpSerial;
            }
            final String _tmpBrandCn;
            if (_cursorIndexOfBrandCn != -1) {
              if (_cursor.isNull(_cursorIndexOfBrandCn)) {
                _tmpBrandCn = null;
              } else {
                _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
              }
              _item.brandCn = _tmpBrandCn;
            }
            final String _tmpBrandEn;
            if (_cursorIndexOfBrandEn != -1) {
              if (_cursor.isNull(_cursorIndexOfBrandEn)) {
                _tmpBrandEn = null;
              } else {
                _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
              }
              _item.brandEn = _tmpBrandEn;
            }
            final String _tmpModel;
            if (_cursorIndexOfModel != -1) {
              if (_cursor.isNull(_cursorIndexOfModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
              }
              _item.model = _tmpModel;
            }
            final String _tmpPinyin;
            if (_cursorIndexOfPinyin != -1) {
              if (_cursor.isNull(_cursorIndexOfPinyin)) {
                _tmpPinyin = null;
              } else {
                _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
              }
              _item.pinyin = _tmpPinyin;
            }
            final byte[] _tmpCode;
            if (_cursorIndexOfCode != -1) {
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
              }
              _item.setCode(_tmpCode);
            }
            final String _tmpHxdIndex;
            if (_cursorIndexOfHxdIndex != -1) {
              if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
                _tmpHxdIndex = null;
              } else {
                _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
              }
              _item.hxdIndex = _tmpHxdIndex;
            }
            final String _tmpAcType;
            if (_cursorIndexOfAcType != -1) {
              if (_cursor.isNull(_cursorIndexOfAcType)) {
                _tmpAcType = null;
              } else {
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
              }
              _item.acType = _tmpAcType;
            }
            final String _tmpCodeType;
            if (_cursorIndexOfCodeType != -1) {
              if (_cursor.isNull(_cursorIndexOfCodeType)) {
                _tmpCodeType = null;
              } else {
                _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
              }
              _item.codeType = _tmpCodeType;
            }
            if (_cursorIndexOfKeyMap != -1) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfKeyMap)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfKeyMap);
              }
              _item.keyMap = KeyMapConvert.stringToList(_tmp);
            }
            final String _tmpPriority;
            if (_cursorIndexOfPriority != -1) {
              if (_cursor.isNull(_cursorIndexOfPriority)) {
                _tmpPriority = null;
              } else {
                _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
              }
              _item.priority = _tmpPriority;
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on each re-run, whether the mapping completes or throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<String> getBranch(final SupportSQLiteQuery query) {
    // Same blocking-call check as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only column 0 is read, so the query's first selected column decides the contents; with
      // SELECT DISTINCT BRAND_CN the list holds each BRAND_CN value once.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL in the first column is added as a null entry rather than skipped, so the list
        // size always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports no required converter classes; KEY_MAP is converted by calling KeyMapConvert directly
  // in the mapping code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
