/*
 * Stores and reads RemoteDevice records in the RemoteDevice table of a Room database, with one
 * table column for each entity property. Writes go through a shared insertion adapter whose bind
 * routine fills 35 positional parameters, and every insert or delete runs inside a begin,
 * mark-successful, end transaction on the same database. Each read takes a pooled query, binds its
 * arguments in the order its placeholders appear in the SQL, walks the cursor and copies each
 * column back through a setter. It then closes the cursor and releases the query in a finally
 * block. The keyMap and keyDetail properties travel as text through one shared DeviceTypeConvertor
 * in both directions.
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

import com.valvodor.device.abs.type.DeviceTypeConvertor;
import com.valvodor.device.abs.type.RemoteDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the RemoteDeviceDao contract against the single RoomDatabase passed to the
 * constructor. Two reusable helpers, the insertion adapter and the clear statement, are built once
 * there and tied to that database. Every other method builds its statement per call, because its
 * SQL text or argument count depends on what the caller passes. Each method first asserts that it
 * is not running inside a suspending transaction, and only then reads or writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDeviceDao_Impl implements RemoteDeviceDao {
  // The database that every statement compiles against and every transaction is opened on. The
  // insertion adapter and the clear statement hold the same instance, so writes made through them
  // and through the per-call delete statements share one transaction state.
  private final RoomDatabase __db;

  // Writes whole RemoteDevice entities using the INSERT OR REPLACE text from createQuery, filling
  // the parameters through bind. It is built once per DAO so its compiled statement can be reused
  // across insert calls instead of being compiled again for each one.
  private final EntityInsertionAdapter<RemoteDevice> __insertionAdapterOfRemoteDevice;

  // One converter instance shared by the bind routine and by every read loop. keyMap and keyDetail
  // are turned into text on write and parsed back from that same text on read. The str and obj
  // methods therefore have to stay inverse to each other for a stored device to come back
  // unchanged.
  private final DeviceTypeConvertor __deviceTypeConvertor = new DeviceTypeConvertor();

  // A reusable DELETE statement used only by clear. Its acquire call hands out the compiled
  // statement and its release call returns it, so a later clear can reuse it without compiling the
  // SQL again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only wires the two helpers to the given database; no SQL runs here. The insert and delete text
  // is supplied through createQuery when each helper needs its statement, so constructing the DAO
  // costs nothing at the database level.
  public RemoteDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the insert SQL with the per-entity bind routine. For each
    // entity handed to insert, the adapter calls bind and then executes the statement.
    this.__insertionAdapterOfRemoteDevice = new EntityInsertionAdapter<RemoteDevice>(__db) {
      @Override
      public String createQuery() {
        // Names 35 columns and 35 placeholders in one fixed order, and bind uses that order as its
        // 1-based parameter index: codeType is 1, keyMap is 12, dbVersion is 14 and roomName is
        // 35. OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
        // primary key and insert the new row, so inserting a device again overwrites the stored
        // one instead of failing.
        return "INSERT OR REPLACE INTO `RemoteDevice` (`codeType`,`remoteName`,`parentMac`,`uName`,`priority`,`createTime`,`remoteID`,`code`,`uID`,`brandCn`,`brandEn`,`keyMap`,`acType`,`dbVersion`,`sn`,`serial`,`type`,`keyDetail`,`zipCodeVersion`,`hxdIndex`,`unLearnKeyEnable`,`remoteVibration`,`environmentDataEnable`,`offLineCommandEnable`,`infraredAnalysisEnable`,`groupID`,`roomID`,`model`,`pinyin`,`remoteLastStatus`,`deviceType`,`deviceName`,`matchMethod`,`groupName`,`roomName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteDevice value) {
        // Index 1 matches codeType, the first column named in createQuery. Every index below must
        // keep matching its column's position in that list, otherwise values land in the wrong
        // columns with no error, because SQLite accepts text in any column.
        if (value.getCodeType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodeType());
        }
        if (value.getRemoteName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteName());
        }
        if (value.getParentMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentMac());
        }
        if (value.getUName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUName());
        }
        // priority is read from the entity as a String and bound with bindString, so the column
        // receives text; a value such as "10" is stored as the string "10", not as a number.
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        // remoteID at index 7 is the value that getById, getByIdList, getByIdListInFamily,
        // deleteByIdList and clearDevicesNotInIdList compare against. When it is null the row
        // stores NULL, and none of the equality or IN lookups in this class can then return that
        // row or delete it by id.
        if (value.getRemoteID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteID());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          // code is a byte array and is bound as a BLOB, the only blob column in the table. It is
          // read back with getBlob, so its bytes are stored as given, with no conversion to text
          // on the way in or out.
          stmt.bindBlob(8, value.getCode());
        }
        if (value.getUID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUID());
        }
        if (value.getBrandCn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBrandCn());
        }
        if (value.getBrandEn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBrandEn());
        }
        final String _tmp;
        // keyMap has no direct SQLite type, so the converter turns it into a String before
        // binding. If the converter returns null the column gets NULL, and on read a NULL column
        // is handed back to keyMapToObj as null, so the entity ends up with whatever that method
        // returns for null.
        _tmp = __deviceTypeConvertor.keyMapToStr(value.getKeyMap());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getAcType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAcType());
        }
        // dbVersion is a primitive int, so it is always bound as an INTEGER and never as NULL;
        // bindLong widens the int to long without any loss of value.
        stmt.bindLong(14, value.getDbVersion());
        if (value.getSn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSn());
        }
        // serial and type are primitive ints bound directly, with no null path. type at index 17
        // is the column getByType filters with its IN list, so the value stored here decides which
        // typeList a device belongs to.
        stmt.bindLong(16, value.getSerial());
        stmt.bindLong(17, value.getType());
        final String _tmp_1;
        // keyDetail takes the same route as keyMap, through keyDetailToStr, with a null string
        // from the converter becoming NULL at index 18.
        _tmp_1 = __deviceTypeConvertor.keyDetailToStr(value.getKeyDetail());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // zipCodeVersion is another primitive int and goes to index 19 as an INTEGER, with no null
        // path.
        stmt.bindLong(19, value.getZipCodeVersion());
        if (value.getHxdIndex() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHxdIndex());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read loops turn any non-zero value back into true, so a stored 1 comes back as true and
        // a stored 0 as false. The five flags at indexes 21 to 25 all follow this encoding.
        _tmp_2 = value.getUnLearnKeyEnable() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getRemoteVibration() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getEnvironmentDataEnable() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getOffLineCommandEnable() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getInfraredAnalysisEnable() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        // groupID at index 26 is the column that getAllInFamily, getAllInFamilies,
        // getByIdListInFamily and both clearDevices family methods compare against. A NULL here
        // means no family-filtered read returns the device, and a family delete with a non-empty
        // list does not remove it either.
        if (value.getGroupID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGroupID());
        }
        if (value.getRoomID() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRoomID());
        }
        if (value.getModel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModel());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPinyin());
        }
        if (value.getRemoteLastStatus() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRemoteLastStatus());
        }
        // deviceType at index 31 is a primitive int stored separately from type at index 17.
        // getByNameAndType filters on this column, while getByType filters on type.
        stmt.bindLong(31, value.getDeviceType());
        if (value.getDeviceName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeviceName());
        }
        // matchMethod is a primitive int bound at index 33, written as an INTEGER with no null
        // path.
        stmt.bindLong(33, value.getMatchMethod());
        if (value.getGroupName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getGroupName());
        }
        // roomName closes the list at index 35. Adding a column means extending the createQuery
        // column list, its placeholder count and this routine together, and adding a matching read
        // step to every query method below.
        if (value.getRoomName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRoomName());
        }
      }
    };
    // Shared statement for clear. Its SQL has no parameters, so the same compiled statement can be
    // reused on every call with nothing to rebind between uses.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table, whatever its family, parent or
        // type.
        final String _query = "DELETE FROM RemoteDevice";
        return _query;
      }
    };
  }

  // Writes all given devices in one transaction, replacing any row they conflict with. With an
  // empty array the transaction opens and commits with nothing written.
  @Override
  public void insert(final RemoteDevice... devices) {
    // Throws if this method is called from a coroutine context inherited from a suspending
    // transaction. The check runs before anything else, so in that case no transaction is opened
    // and nothing is written.
    __db.assertNotSuspendingTransaction();
    // Putting every entity in one transaction means a failure on any one of them rolls back those
    // already written in this call. It also commits once for the whole array instead of once per
    // row.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its insert once per array element, in array order. If two
      // elements conflict on the same key, the later one replaces the earlier one and is the one
      // left in the table.
      __insertionAdapterOfRemoteDevice.insert(devices);
      // Marking success is what lets endTransaction commit. If insert throws, this line is skipped
      // and the end call rolls back everything written in this call.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on both the success path and
      // the exception path, and this call never leaves an open transaction behind.
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // no other clear can pick up the same compiled statement while this one is still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE. The number of removed rows it returns is dropped, so
      // callers cannot tell how many devices were cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is returned even
      // when the delete throws. Without it the shared statement would stay marked as in use for
      // every later clear.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<RemoteDevice> getAll() {
    final String _sql = "SELECT * FROM RemoteDevice";
    // Takes a query object from Room's pool, sized for zero arguments since the SQL has no
    // placeholders. It has to be handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT with the copy flag set to false and no cancellation signal. The rows are
    // then read straight from the returned cursor, which stays open until the finally block closes
    // it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. getColumnIndexOrThrow
      // throws if a name is absent from the result, so a table missing any of the 35 columns fails
      // here before any row is mapped.
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      // Presizing the list to the cursor's row count avoids regrowth. getCount is also the number
      // of entities the loop will add, one per row.
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and the loop
      // body does not run at all on an empty result.
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        // A fresh entity is built for each row and filled only through setters, so RemoteDevice
        // needs a no-argument constructor and one setter per stored column.
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        // Nullable text columns are checked with isNull first, so a stored NULL is mapped
        // explicitly to a null field and is not passed to getString.
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        // Setters run in the same column order as the insert list. Each step reads only its own
        // column index, so the order of the steps does not affect the result.
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          // The blob comes back as a byte array. A NULL column leaves code null, not an empty
          // array, so callers have to tell the two apart.
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        // keyMap is rebuilt from its stored text by keyMapToObj. When the column is NULL the
        // converter receives null, and whatever it returns for null is what the entity gets.
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        // dbVersion is read with getInt and no isNull check. The entity field is a primitive, and
        // bind never writes NULL for it.
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        // serial is read the same way as dbVersion, as a primitive int with no null check.
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        // type is read back as an int; this is the value getByType matched against its typeList.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        // hxdIndex is stored and read as text, not as a number, so its value comes back as a
        // string.
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        // Any non-zero integer decodes to true: a stored 1 gives true and 0 gives false. This
        // reverses the 1/0 encoding used in bind.
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        // deviceType is read as a primitive int, separate from the type value read a few steps
        // above.
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        // matchMethod is the last primitive column read; the three text columns after it still go
        // through isNull checks.
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        // The fully populated entity is appended only after all 35 columns are set, so a throwing
        // setter leaves no half-filled entity in the list.
        _result.add(_item_1);
      }
      // The list holds one entity per row and is empty, not null, when the table has no rows.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // a column lookup, a converter or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getAllInFamily(final String groupId) {
    final String _sql = "SELECT * FROM RemoteDevice WHERE groupID=?";
    // Pooled query sized for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument index 1 is the only placeholder, the ? after groupID=.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Binding so far touched only the pooled query object, so the suspending-transaction check
    // still runs before any database access.
    __db.assertNotSuspendingTransaction();
    // Runs with the bound group. SELECT * yields the same 35 columns as getAll, so the column
    // lookups and the mapping below are identical.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        // keyMapToObj is called once per row of the family, on the shared converter, so its cost
        // grows with the number of devices in the group.
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        // The WHERE clause matched groupID against a non-null value, so every row reaching this
        // point has a non-null groupID equal to groupId, and the null branch cannot be taken in
        // this query.
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Empty list when the family has no devices, or when groupId was null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getAllInFamilies(final String... groupIdList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RemoteDevice WHERE groupID IN (");
    // The array length is read once and used for both the placeholder text and the argument count,
    // so the two always agree.
    final int _inputSize = groupIdList.length;
    // appendPlaceholders writes that many comma-separated question marks, for example ?,?,? for
    // three ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No placeholders sit outside the IN list, so the argument count is just the number of ids. An
    // empty array yields IN (), which SQLite accepts and which matches no row, so the result is an
    // empty list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. A null entry is bound as NULL and matches
    // no row. A duplicate only repeats a value inside the list and does not produce the same
    // device twice.
    for (String _item : groupIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the assembled query; the pooled query carries exactly as many bound values as there are
    // placeholders.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        // One entity per matching row across all listed families; devices of different families
        // come interleaved in whatever order SQLite returns them.
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        // Each row's groupID here is one of the requested non-null ids, so callers can group the
        // flat result by this field without meeting a null.
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Devices of all requested families come back in one flat list; nothing in the list marks
      // where one family ends and the next begins.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getByType(final String parentMac, final int... typeList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RemoteDevice WHERE parentMac=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type IN (");
    final int _inputSize = typeList.length;
    // The type placeholders come after the fixed parentMac placeholder in the text, which puts
    // their indexes at 2 and up.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed placeholder for parentMac plus one per type gives the total; for two types that is
    // 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentMac is bound as NULL, and parentMac=NULL is never true, so the result is then
    // empty whatever types were passed.
    if (parentMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentMac);
    }
    // Type values start at index 2 because index 1 already holds parentMac, which comes first in
    // the SQL text.
    _argIndex = 2;
    for (int _item : typeList) {
      // Each int is widened to long for binding. An empty typeList leaves IN (), which matches no
      // row, so the result is empty even when the parent has devices.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          // Every row here has parentMac equal to the argument, because only rows that passed the
          // equality filter are returned.
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        // type here is one of the typeList values, as the IN filter requires; this is the column
        // filtered on, not deviceType.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Only devices that pass both filters are returned: the matching parent and one of the
      // listed types.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RemoteDevice getById(final String remoteID) {
    final String _sql = "SELECT * FROM RemoteDevice WHERE remoteID=?";
    // Pool entry sized for the one remoteID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      // A single entity replaces the list used by the other reads. It is declared final and
      // assigned on exactly one of the two branches below.
      final RemoteDevice _result;
      // moveToFirst positions on the first row and only that row is mapped; any further rows in
      // the result are ignored.
      if (_cursor.moveToFirst()) {
        _result = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _result.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _result.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _result.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _result.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        // The remoteID read back here equals the argument the query was given.
        _result.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _result.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _result.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _result.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _result.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _result.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _result.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _result.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _result.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _result.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _result.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _result.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _result.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _result.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _result.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _result.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _result.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _result.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _result.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _result.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _result.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _result.setRoomName(_tmpRoomName);
      } else {
        // No row matched, so the method returns null and callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getByParentMac(final String parentHubMac) {
    final String _sql = "SELECT * FROM RemoteDevice WHERE parentMac=?";
    // Pool entry sized for the single parentMac placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentHubMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentHubMac);
    }
    __db.assertNotSuspendingTransaction();
    // Same SELECT * shape as the other reads, so the cursor carries all 35 columns for the mapping
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item;
        _item = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        // Every row's parentMac equals the argument, since the WHERE clause selected only exact
        // matches.
        _item.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item.setRoomName(_tmpRoomName);
        _result.add(_item);
      }
      // Empty list when the parent has no devices stored.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getByIdList(final String... idList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RemoteDevice WHERE remoteID in (");
    final int _inputSize = idList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids. An empty idList gives IN (), which matches no
    // row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds as NULL and matches no row. Repeating an id does not repeat its device in
    // the result, since IN tests membership.
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        // One entity per stored device found; nothing here marks which requested id had no row.
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Rows come in the order SQLite returns them, not in the order of idList; a caller that
      // needs idList order must rearrange the list by remoteID.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getByIdListInFamily(final String groupId, final String... idList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM RemoteDevice WHERE remoteID in (");
    final int _inputSize = idList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The groupID placeholder is appended after the IN list, which is why it is bound last here,
    // whereas getByType binds its fixed argument first.
    _stringBuilder.append(" AND groupID=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One group placeholder plus one per id; for three ids that is 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from index 1 in array order, with null entries bound as NULL, which match no
    // row.
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Moves the index to the slot after the last id, the same value the loop left it at; for three
    // ids it is 4.
    _argIndex = 1 + _inputSize;
    // A null groupId binds NULL, and groupID=NULL never holds, so the result is empty whatever ids
    // were passed.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        // Each row here has groupID equal to the argument and a remoteID from the requested list.
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // An id that exists but belongs to another group is left out, so this result can be shorter
      // than getByIdList's for the same ids.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getByNameAndType(final String name, final int type) {
    // deviceName is compared with plain =, which on text uses SQLite's default case-sensitive
    // comparison, so case and spacing must match the stored name exactly.
    final String _sql = "SELECT * FROM RemoteDevice WHERE deviceName=? AND deviceType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // type is a primitive parameter, so it is always bound, widened to long.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        // deviceType in each row equals the type argument; the separate type column plays no part
        // in this filter.
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Empty list when no device has both the name and the type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteDevice> getDeviceByName(final String deviceName) {
    final String _sql = "SELECT * FROM RemoteDevice WHERE deviceName = ?";
    // Pool entry with one argument slot for the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uID");
      final int _cursorIndexOfBrandCn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCn");
      final int _cursorIndexOfBrandEn = CursorUtil.getColumnIndexOrThrow(_cursor, "brandEn");
      final int _cursorIndexOfKeyMap = CursorUtil.getColumnIndexOrThrow(_cursor, "keyMap");
      final int _cursorIndexOfAcType = CursorUtil.getColumnIndexOrThrow(_cursor, "acType");
      final int _cursorIndexOfDbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dbVersion");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDetail");
      final int _cursorIndexOfZipCodeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCodeVersion");
      final int _cursorIndexOfHxdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hxdIndex");
      final int _cursorIndexOfUnLearnKeyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "unLearnKeyEnable");
      final int _cursorIndexOfRemoteVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVibration");
      final int _cursorIndexOfEnvironmentDataEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentDataEnable");
      final int _cursorIndexOfOffLineCommandEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "offLineCommandEnable");
      final int _cursorIndexOfInfraredAnalysisEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "infraredAnalysisEnable");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfRemoteLastStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLastStatus");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfMatchMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "matchMethod");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      final List<RemoteDevice> _result = new ArrayList<RemoteDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDevice _item_1;
        _item_1 = new RemoteDevice();
        final String _tmpCodeType;
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _tmpCodeType = null;
        } else {
          _tmpCodeType = _cursor.getString(_cursorIndexOfCodeType);
        }
        _item_1.setCodeType(_tmpCodeType);
        final String _tmpRemoteName;
        if (_cursor.isNull(_cursorIndexOfRemoteName)) {
          _tmpRemoteName = null;
        } else {
          _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
        }
        _item_1.setRemoteName(_tmpRemoteName);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item_1.setPriority(_tmpPriority);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        _item_1.setRemoteID(_tmpRemoteID);
        final byte[] _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getBlob(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpUID;
        if (_cursor.isNull(_cursorIndexOfUID)) {
          _tmpUID = null;
        } else {
          _tmpUID = _cursor.getString(_cursorIndexOfUID);
        }
        _item_1.setUID(_tmpUID);
        final String _tmpBrandCn;
        if (_cursor.isNull(_cursorIndexOfBrandCn)) {
          _tmpBrandCn = null;
        } else {
          _tmpBrandCn = _cursor.getString(_cursorIndexOfBrandCn);
        }
        _item_1.setBrandCn(_tmpBrandCn);
        final String _tmpBrandEn;
        if (_cursor.isNull(_cursorIndexOfBrandEn)) {
          _tmpBrandEn = null;
        } else {
          _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
        }
        _item_1.setBrandEn(_tmpBrandEn);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfKeyMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfKeyMap);
        }
        _item_1.setKeyMap(__deviceTypeConvertor.keyMapToObj(_tmp));
        final String _tmpAcType;
        if (_cursor.isNull(_cursorIndexOfAcType)) {
          _tmpAcType = null;
        } else {
          _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
        }
        _item_1.setAcType(_tmpAcType);
        final int _tmpDbVersion;
        _tmpDbVersion = _cursor.getInt(_cursorIndexOfDbVersion);
        _item_1.setDbVersion(_tmpDbVersion);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item_1.setSn(_tmpSn);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        _item_1.setSerial(_tmpSerial);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfKeyDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfKeyDetail);
        }
        _item_1.setKeyDetail(__deviceTypeConvertor.keyDetailToObj(_tmp_1));
        final int _tmpZipCodeVersion;
        _tmpZipCodeVersion = _cursor.getInt(_cursorIndexOfZipCodeVersion);
        _item_1.setZipCodeVersion(_tmpZipCodeVersion);
        final String _tmpHxdIndex;
        if (_cursor.isNull(_cursorIndexOfHxdIndex)) {
          _tmpHxdIndex = null;
        } else {
          _tmpHxdIndex = _cursor.getString(_cursorIndexOfHxdIndex);
        }
        _item_1.setHxdIndex(_tmpHxdIndex);
        final boolean _tmpUnLearnKeyEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUnLearnKeyEnable);
        _tmpUnLearnKeyEnable = _tmp_2 != 0;
        _item_1.setUnLearnKeyEnable(_tmpUnLearnKeyEnable);
        final boolean _tmpRemoteVibration;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoteVibration);
        _tmpRemoteVibration = _tmp_3 != 0;
        _item_1.setRemoteVibration(_tmpRemoteVibration);
        final boolean _tmpEnvironmentDataEnable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnvironmentDataEnable);
        _tmpEnvironmentDataEnable = _tmp_4 != 0;
        _item_1.setEnvironmentDataEnable(_tmpEnvironmentDataEnable);
        final boolean _tmpOffLineCommandEnable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOffLineCommandEnable);
        _tmpOffLineCommandEnable = _tmp_5 != 0;
        _item_1.setOffLineCommandEnable(_tmpOffLineCommandEnable);
        final boolean _tmpInfraredAnalysisEnable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfInfraredAnalysisEnable);
        _tmpInfraredAnalysisEnable = _tmp_6 != 0;
        _item_1.setInfraredAnalysisEnable(_tmpInfraredAnalysisEnable);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item_1.setGroupID(_tmpGroupID);
        final String _tmpRoomID;
        if (_cursor.isNull(_cursorIndexOfRoomID)) {
          _tmpRoomID = null;
        } else {
          _tmpRoomID = _cursor.getString(_cursorIndexOfRoomID);
        }
        _item_1.setRoomID(_tmpRoomID);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item_1.setPinyin(_tmpPinyin);
        final String _tmpRemoteLastStatus;
        if (_cursor.isNull(_cursorIndexOfRemoteLastStatus)) {
          _tmpRemoteLastStatus = null;
        } else {
          _tmpRemoteLastStatus = _cursor.getString(_cursorIndexOfRemoteLastStatus);
        }
        _item_1.setRemoteLastStatus(_tmpRemoteLastStatus);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        // deviceName here equals the argument, since only exact matches were selected.
        _item_1.setDeviceName(_tmpDeviceName);
        final int _tmpMatchMethod;
        _tmpMatchMethod = _cursor.getInt(_cursorIndexOfMatchMethod);
        _item_1.setMatchMethod(_tmpMatchMethod);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item_1.setGroupName(_tmpGroupName);
        final String _tmpRoomName;
        if (_cursor.isNull(_cursorIndexOfRoomName)) {
          _tmpRoomName = null;
        } else {
          _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        }
        _item_1.setRoomName(_tmpRoomName);
        _result.add(_item_1);
      }
      // Unlike getByNameAndType, no type narrows this result, so it can hold devices of different
      // deviceType values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIdList(final String... idList) {
    // Here the suspending-transaction check runs before the SQL is assembled or compiled.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RemoteDevice WHERE remoteID IN (");
    final int _inputSize = idList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement turns the assembled SQL into a statement bound to __db; it is used once,
    // for this call only.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound before the transaction opens; binding only fills in the statement and does not
    // touch any row. A null id binds NULL and removes no row.
    for (String _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction, so it either removes every matching row or, if it
    // throws, none of them.
    __db.beginTransaction();
    try {
      // The number of removed rows is not returned. Ids with no stored row are skipped without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful ran; otherwise it rolls
      // the delete back.
      __db.endTransaction();
    }
  }

  @Override
  public void clearDevicesInFamily(final String... groupIdList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RemoteDevice WHERE groupID in (");
    final int _inputSize = groupIdList.length;
    // One placeholder per group id, written by appendPlaceholders; three ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Group ids are bound from index 1 in array order; a null entry binds NULL and matches no row.
    for (String _item : groupIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // If the delete throws, endTransaction rolls it back, so no family is left partly cleared by
    // this call.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDevicesNotInFamily(final String... groupIdList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With an empty list SQLite treats NOT IN () as true for every row, even one with a NULL
    // groupID, so that call empties the table.
    _stringBuilder.append("DELETE FROM RemoteDevice WHERE groupID not in (");
    final int _inputSize = groupIdList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Null entries are bound as NULL. A single null in the list makes the NOT IN test unknown for
    // every row whose groupID is not listed, and such rows are not deleted, so nothing is removed.
    for (String _item : groupIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The whole keep-list delete commits as one unit or, on an exception, not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDevicesNotInIdList(final String... remoteID) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // An empty array makes this NOT IN (), which SQLite treats as true for every row, so every
    // device is deleted.
    _stringBuilder.append("DELETE FROM RemoteDevice WHERE remoteID NOT IN (");
    final int _inputSize = remoteID.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null id binds NULL. After that, NOT IN cannot be true for any unlisted row, and no row is
    // deleted.
    for (String _item : remoteID) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete is wrapped in a transaction, so a failure leaves the table as it was before the
    // call.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no converters that must be supplied from outside, since this class creates its own
  // DeviceTypeConvertor in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
