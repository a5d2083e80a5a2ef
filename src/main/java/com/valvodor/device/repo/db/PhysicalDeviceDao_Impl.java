/*
 * Stores and reads PhysicalDevice rows in one Room-managed SQLite table, implementing the
 * PhysicalDeviceDao interface. Writes go through three kinds of statement, each wrapped in a
 * database transaction: a reusable insert-or-replace adapter, a shared delete-all statement, and
 * IN-list DELETE statements built per call. Reads build a pooled query, bind their arguments, and
 * copy each cursor row into a new PhysicalDevice column by column. Two converter instances held as
 * fields turn the platforms and supportCmd properties into text on write and back on read, so the
 * write and read paths depend on the same converter pair. Every operation first checks that it is
 * not running inside a suspending transaction, and every acquired statement or cursor is given
 * back in a finally block.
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

import com.valvodor.common.util.RoomCommonTypeConvertor;
import com.valvodor.device.abs.type.DeviceTypeConvertor;
import com.valvodor.device.abs.type.PhysicalDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each PhysicalDeviceDao method is implemented here with explicit SQL against the single
 * PhysicalDevice table. An instance holds no row data, only the database handle, two prepared
 * write helpers and two converters, so the same instance serves every call made through it.
 */
public final class PhysicalDeviceDao_Impl implements PhysicalDeviceDao {
  /**
   * The database every statement in this class runs against. It also owns the transactions: each
   * write method opens and closes its own transaction through this handle, so a caller already
   * inside a transaction on the same handle gets these writes nested in it.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper whose SQL text and bind step are defined in the constructor. The same helper
   * handles every entity passed to insert, so its column list and bind indexes must stay in step
   * for all of them.
   */
  private final EntityInsertionAdapter<PhysicalDevice> __insertionAdapterOfPhysicalDevice;

  /**
   * Converter for the platforms property: objectToString on the write path and stringToObject on
   * every read path. It is created directly in this class, and getRequiredConverters lists no
   * converters for the database to supply.
   */
  private final RoomCommonTypeConvertor __roomCommonTypeConvertor = new RoomCommonTypeConvertor();

  /**
   * Converter for the supportCmd property: objToStr when binding and scToObj when reading. It is
   * kept separate from the common converter, so the two properties are encoded by different code.
   */
  private final DeviceTypeConvertor __deviceTypeConvertor = new DeviceTypeConvertor();

  /**
   * Shared delete-all statement used by clear. It is acquired and released around each call rather
   * than compiled anew every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the two reusable write statements up front. Neither runs any SQL here: both helpers
   * supply their query text and only compile it when a statement is acquired during a later write.
   */
  public PhysicalDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhysicalDevice = new EntityInsertionAdapter<PhysicalDevice>(__db) {
      @Override
      public String createQuery() {
        // Column order here and the 27 placeholders must line up with the bind indexes below,
        // where column n receives index n. For example, deviceMac is the 9th column and is bound
        // at 9, and homeID is the 25th and is bound at 25. OR REPLACE means a new row that
        // collides with an existing row on a primary or unique key replaces that row instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `PhysicalDevice` (`wifiVersion`,`bleVersion`,`hardwareVersion`,`region`,`platforms`,`deviceName`,`uId`,`uName`,`deviceMac`,`cloudServiceAble`,`updateTime`,`parentMac`,`supportCmd`,`isEncrypted`,`wifiMac`,`deviceType`,`pubTopic`,`remote`,`version`,`subTopic`,`mSn`,`groupID`,`roomID`,`ownerUserID`,`homeID`,`usageTag`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity's properties into the compiled INSERT. The adapter calls this once per
      // entity, immediately before executing the statement, so no value from a previous entity
      // survives into the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhysicalDevice value) {
        // The four int properties are widened to long for binding. SQLite stores them as INTEGER,
        // and every read path narrows them back with getInt, so values outside the int range are
        // not expected here.
        stmt.bindLong(1, value.getWifiVersion());
        stmt.bindLong(2, value.getBleVersion());
        stmt.bindLong(3, value.getHardwareVersion());
        stmt.bindLong(4, value.getRegion());
        final String _tmp;
        // platforms is stored as text produced by the common converter. A null from the converter
        // is routed to bindNull, because Android's bindString throws IllegalArgumentException on a
        // null value.
        _tmp = __roomCommonTypeConvertor.objectToString(value.getPlatforms());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Each nullable String property follows this pattern: null binds SQL NULL, and any other
        // value binds as text. deviceName is also the exact-match key for getDevicesByName.
        if (value.getDeviceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceName());
        }
        if (value.getUId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUId());
        }
        if (value.getUName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUName());
        }
        // deviceMac is the key that getOneInFamily, getById, getByIdWithOutOwnerUserId,
        // getByIdList and the deviceMac-based deletes match on. A row stored with a null deviceMac
        // holds NULL, which = and IN never match, so none of those lookups or deleteByIdList can
        // reach it.
        if (value.getDeviceMac() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceMac());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. The read side converts
        // back with a != 0 test.
        _tmp_1 = value.getCloudServiceAble() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdateTime());
        }
        if (value.getParentMac() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentMac());
        }
        final String _tmp_2;
        // supportCmd goes through the device converter rather than the common one. Whatever
        // objToStr produces here must be readable by scToObj, which every read path in this class
        // uses for this column.
        _tmp_2 = __deviceTypeConvertor.objToStr(value.getSupportCmd());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final int _tmp_3;
        // Same 1 or 0 encoding as cloudServiceAble, bound at index 14 to match the isEncrypted
        // column position.
        _tmp_3 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getWifiMac() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWifiMac());
        }
        // deviceType feeds the IN filters of getByType and getByTypeInFamily and the fixed list in
        // getHubBySubTopic. Values are compared as exact text, so a stored type must match the
        // caller's spelling exactly to be found.
        if (value.getDeviceType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceType());
        }
        if (value.getPubTopic() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPubTopic());
        }
        if (value.getRemote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemote());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVersion());
        }
        // subTopic is the key getHubBySubTopic searches on. A null here stores NULL, and such a
        // row cannot be found by that query.
        if (value.getSubTopic() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubTopic());
        }
        if (value.getMSn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMSn());
        }
        // groupID is the filter used by getAllInFamily, getOneInFamily, getByTypeInFamily and
        // clearDevicesInFamily. A device stored with a null group is outside all of them.
        if (value.getGroupID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGroupID());
        }
        if (value.getRoomID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRoomID());
        }
        // ownerUserID is what the per-account queries filter on. A device stored with a null owner
        // never appears in getAllInCurAccount, getByType, getById or getByIdList.
        if (value.getOwnerUserID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOwnerUserID());
        }
        // homeID is a primitive long, so it is always bound as a number and never stored as NULL.
        // Every read path takes it back with getLong.
        stmt.bindLong(25, value.getHomeID());
        if (value.getUsageTag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUsageTag());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIcon());
        }
      }
    };
    // Holds the delete-all statement as a shared statement, so repeated clear calls reuse one
    // compiled statement while it is free.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row regardless of owner, group or type. There is no WHERE clause, so
        // nothing scopes it to the current account.
        final String _query = "DELETE FROM PhysicalDevice";
        return _query;
      }
    };
  }

  /**
   * Writes every given entity inside one transaction, so either all of them are stored or, if any
   * insert throws, none are. An empty call opens and commits an empty transaction and writes
   * nothing. Passing two entities that collide on a key is allowed: under OR REPLACE the later one
   * in the array replaces the earlier one.
   */
  @Override
  public void insert(final PhysicalDevice... device) {
    // Room's guard that throws if this blocking call is made while a coroutine-based transaction
    // is in progress. It runs before the transaction opens, so a rejected call changes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhysicalDevice.insert(device);
      // Reached only when every insert returned normally. endTransaction in the finally block then
      // commits, or rolls the whole batch back if an exception skipped this mark.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table through the shared statement. The statement is acquired before the
   * transaction opens and released only after it ends, in the finally block, so even a failing
   * delete hands the statement back for the next call.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when no other caller holds it, and otherwise
    // compiles a separate one. Either way, the statement must be given back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but ignored, so clear
      // reports nothing, even for a table that was already empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is never handed to another caller while
      // this transaction can still roll back.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns every device whose ownerUserID equals curUserId, in no guaranteed order because the
   * SQL has no ORDER BY. The list is empty, never null, when nothing matches. A null curUserId
   * binds SQL NULL, and since ownerUserID = NULL is never true in SQL, that call returns an empty
   * list even when some rows have a NULL owner.
   */
  @Override
  public List<PhysicalDevice> getAllInCurAccount(final String curUserId) {
    // A fixed SQL string with one placeholder. The argument is always bound, never concatenated
    // into the text, so its content cannot change the statement.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE ownerUserID = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block after the cursor is closed, and it must not be touched after that because another call
    // may reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder indexes are 1-based, so the single ? in the WHERE clause is index 1.
    int _argIndex = 1;
    if (curUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, curUserId);
    }
    // Checked after binding but before the query runs, so a rejected call still reaches no cursor.
    // The pooled query is not released on this path.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor over all table columns, because
    // the SQL selects *. The cursor must be closed by this method, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's column order. getColumnIndexOrThrow throws IllegalArgumentException
      // when a name is missing from the result, which happens if the table schema and this list of
      // names drift apart.
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // The list is presized to the number of matching rows, so adding the mapped objects never
      // has to grow it.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // ends at once for an empty result, leaving an empty list.
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item;
        // A fresh object per row, so no two list entries share state. Every column selected is
        // copied in through a setter below.
        _item = new PhysicalDevice();
        final int _tmpWifiVersion;
        // Int columns are read with getInt and no null check. Android's cursor window returns 0
        // for a NULL field, so a missing version or region arrives as 0 rather than as an error.
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item.setRegion(_tmpRegion);
        final String _tmp;
        // platforms is read as nullable text.
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        // The text, null included, is always passed through stringToObject, so the converter
        // decides what a stored NULL becomes in the object.
        _item.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        // Text columns are checked with isNull before getString so that SQL NULL stays null in the
        // object instead of depending on how the cursor renders a NULL as text.
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        // A stored 1 gives true and a stored 0 gives false. Any other nonzero integer, for example
        // 2, also gives true, and a NULL field reads as 0 and gives false.
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        // scToObj is handed the raw column text or null. Its result is set directly, so whatever
        // it returns for null is what callers see for a row without supportCmd.
        _item.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        // homeID is read as a long to match how it was bound. A NULL there would read as 0.
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        // Rows are appended in cursor order, which without ORDER BY is whatever order SQLite
        // produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second. Both happen even when
      // mapping throws partway, for example from a converter, and in that case no list is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored device, across all owners and groups, with no filter. The result is an
   * empty list when the table is empty, and its size equals the table's row count at query time.
   */
  @Override
  public List<PhysicalDevice> getAllDevices() {
    final String _sql = "SELECT * FROM PhysicalDevice";
    // The pooled query is sized for zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These 27 names must match the columns written by the insert adapter. Adding a column to
      // the entity means updating the INSERT column list, the bind step, and the lookup and setter
      // block in every read method of this class, or the new property is silently left at its
      // default.
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Presized from the cursor's row count, which for an unfiltered query is the whole table.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item;
        _item = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        // The same converter call as in the owner-filtered query. All read methods share this
        // mapping, so a change to how platforms is stored affects every one of them at once.
        _item.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        // isEncrypted below uses the same != 0 rule as this column, so both booleans read the same
        // stored values the same way.
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        // Same scToObj decoding as every other read path. A row written with a different encoding
        // of supportCmd would be decoded by this call, not rejected.
        _item.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        // Read as a long, with no null check, because the write side always stores a number.
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      // The caller owns the returned list. It is a new ArrayList filled only by this call, so
      // changing it does not touch the database.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, as in every read method. A
      // cursor left open would keep database resources held.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every device in the given group, whatever its owner. This differs from
   * getAllInCurAccount, which filters on owner instead. A null groupId binds SQL NULL and always
   * yields an empty list, even for rows whose groupID is NULL.
   */
  @Override
  public List<PhysicalDevice> getAllInFamily(final String groupId) {
    // groupID=? is an exact text comparison, so an id with different case or surrounding spaces
    // matches nothing.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE groupID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL rather than skipped, so the placeholder count and the argument
    // count still agree.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously, so a caller on a thread that must not block should not call this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Presized to the group's row count, so an empty group gives an empty list with no further
      // work.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item;
        _item = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        // The same converter decodes platforms here as in the other queries, so one group's
        // devices and the whole table decode identically.
        _item.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        // supportCmd decoding is identical across all read methods, so every device object carries
        // the same representation whichever query produced it.
        _item.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      // Never null: an unknown or null group gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the device with the given deviceMac inside the given group, or null when no row
   * matches. Both conditions must hold, and a null for either argument binds SQL NULL and yields
   * null. If several rows match, only the first row the cursor delivers is mapped, and without
   * ORDER BY which row that is is not fixed.
   */
  @Override
  public PhysicalDevice getOneInFamily(final String deviceMac, final String groupId) {
    // The two placeholders are bound in WHERE-clause order: deviceMac first, groupID second.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE deviceMac=? AND groupID=?";
    // Sized for exactly two arguments, which must equal the number of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // _argIndex is set to 2 explicitly for the second placeholder. Reordering the conditions in
    // the SQL would require swapping these two binds, or the MAC would be compared against
    // groupID.
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Declared final and assigned in exactly one branch, so the compiler checks that every path
      // sets it before the return.
      final PhysicalDevice _result;
      // moveToFirst returns false for an empty result, which leads to the null return below
      // instead of an exception. Only this one row is read, even when more exist.
      if (_cursor.moveToFirst()) {
        // Filled column by column with the same mapping the list queries use for each row.
        _result = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _result.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _result.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _result.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _result.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _result.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _result.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _result.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _result.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _result.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _result.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _result.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _result.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _result.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _result.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _result.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _result.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _result.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _result.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
      } else {
        // No matching row, including when an argument was null. Callers must check for null before
        // using the result.
        _result = null;
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query before the value reaches the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the current owner's devices whose deviceType is any of the given types. The SQL is
   * built per call because the IN list needs one placeholder per type: with two types it reads
   * deviceType IN (?,?) AND ownerUserID = ? and takes three arguments.
   */
  @Override
  public List<PhysicalDevice> getByType(final String[] deviceTypes, final String curUserId) {
    // StringUtil's builder collects the SQL text. Only placeholders are added, never the type
    // strings themselves, so the values still travel as bound arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The lowercase where is accepted by SQLite, which treats keywords case-insensitively.
    _stringBuilder.append("SELECT * FROM PhysicalDevice where deviceType IN (");
    // A null array throws NullPointerException here, before any SQL runs. An empty array produces
    // IN (), which SQLite accepts and treats as matching no row, so the result is an empty list.
    final int _inputSize = deviceTypes.length;
    // Appends one ? per type, comma-separated. With three types this adds ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ownerUserID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per type plus one for the owner. For example, three types give four arguments.
    final int _argCount = 1 + _inputSize;
    // The pool picks a query object with at least this many argument slots, so a long type list
    // still fits.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds types in array order at indexes 1 to n. A null element binds NULL, which never equals
    // any deviceType, so it adds no matches. A duplicate type repeats a placeholder but does not
    // duplicate any row in the result.
    for (String _item : deviceTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The owner id goes in the slot right after the types. With three types it is index 4.
    _argIndex = 1 + _inputSize;
    // A null owner binds NULL, and the AND then makes the whole condition fail for every row,
    // giving an empty list.
    if (curUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, curUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Presized from the filtered row count, so a call whose types all miss produces an empty
      // list with no further mapping.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item_1;
        _item_1 = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item_1.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item_1.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item_1.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item_1.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _item_1.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item_1.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item_1.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item_1.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _item_1.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item_1.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item_1.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item_1.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item_1.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item_1.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item_1.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item_1.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item_1.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item_1.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item_1.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        _result.add(_item_1);
      }
      // Never null. It holds one entry per matching row, whatever the number of types asked for.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one device by deviceMac, restricted to rows owned by curUserId. It returns null when
   * no row matches or when either argument is null, because a bound NULL never satisfies =.
   */
  @Override
  public PhysicalDevice getById(final String deviceMac, final String curUserId) {
    // Both columns must match. A MAC stored under a different owner is not found here;
    // getByIdWithOutOwnerUserId drops the owner condition.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE deviceMac=? AND ownerUserID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    // The second placeholder is the owner id, bound at index 2 to match its position after
    // deviceMac in the WHERE clause.
    _argIndex = 2;
    if (curUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, curUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final PhysicalDevice _result;
      // Only the first matching row is read. If the same MAC is stored twice for one owner, which
      // of the two comes back is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _result.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _result.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _result.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _result.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _result.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _result.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _result.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _result.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _result.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _result.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _result.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _result.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _result.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _result.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _result.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _result.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _result.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _result.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
      } else {
        // No match. Callers cannot tell a missing device from a null argument by the result alone.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs for both the found and the null outcome.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by deviceMac across every owner and group, so it can return a row stored for
   * a different account. If more than one row has that deviceMac, for example under two owners,
   * only the first row delivered is returned. A null deviceMac yields null.
   */
  @Override
  public PhysicalDevice getByIdWithOutOwnerUserId(final String deviceMac) {
    // A single equality on deviceMac, with no owner or group condition.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE deviceMac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceMac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final PhysicalDevice _result;
      // An empty result falls to the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _result.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _result.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _result.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _result.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _result.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _result.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _result.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _result.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _result.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _result.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _result.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _result.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _result.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _result.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _result.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        // The owner id is copied from the row as stored, so callers can check ownerUserID
        // themselves after this unscoped lookup.
        _result.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _result.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _result.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
      } else {
        // Returned when no row has this MAC, or when the MAC argument was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the current owner's rows whose deviceMac is in the given array. MACs with no stored
   * row are simply absent, so the result can be shorter than the input and does not follow input
   * order. An empty array gives IN (), which matches nothing and returns an empty list.
   */
  @Override
  public List<PhysicalDevice> getByIdList(final String[] deviceMac, final String curUserId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PhysicalDevice WHERE deviceMac IN (");
    // A null array throws NullPointerException here, before the query is built.
    final int _inputSize = deviceMac.length;
    // One placeholder per MAC. SQLite caps the number of bound parameters per statement, so a very
    // large array makes the query fail rather than return partial results.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ownerUserID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // MACs plus one slot for the owner. For example, five MACs give six arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL and matches no row. Duplicate MACs do not produce duplicate results,
    // because IN tests membership once per row.
    for (String _item : deviceMac) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The owner is always the last argument, right after the MACs.
    _argIndex = 1 + _inputSize;
    if (curUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, curUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Presized to the matched rows, which is at most the number of stored rows for this owner.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item_1;
        _item_1 = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item_1.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item_1.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item_1.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item_1.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _item_1.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item_1.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item_1.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item_1.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _item_1.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item_1.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item_1.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item_1.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item_1.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item_1.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item_1.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item_1.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item_1.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item_1.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item_1.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        _result.add(_item_1);
      }
      // A new list per call, empty when nothing matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns devices in the given group whose deviceType is any of the given types, whatever their
   * owner. It is built like getByType but filters on groupID instead of ownerUserID. An empty type
   * array gives an empty list, and a null array throws before any SQL runs.
   */
  @Override
  public List<PhysicalDevice> getByTypeInFamily(final String[] deviceTypes, final String groupId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PhysicalDevice where deviceType IN (");
    final int _inputSize = deviceTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The group condition follows the type list, so its placeholder is always the last one.
    _stringBuilder.append(") AND groupID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types are bound at indexes 1 to n in array order. Null types bind NULL and never match.
    for (String _item : deviceTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With two types the group id lands at index 3.
    _argIndex = 1 + _inputSize;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Presized to the rows that pass both the type and the group filter.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item_1;
        _item_1 = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item_1.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item_1.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item_1.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item_1.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _item_1.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item_1.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item_1.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item_1.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item_1.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item_1.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item_1.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _item_1.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item_1.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item_1.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item_1.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item_1.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item_1.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item_1.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item_1.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item_1.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item_1.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item_1.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        _result.add(_item_1);
      }
      // Never null, and empty when the group has none of the listed types.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a device whose subTopic equals the argument and whose deviceType is one of six fixed
   * literals written in the SQL, or null when none matches. Unlike getByType, the type list is
   * part of the SQL text, so matching another type means editing this string rather than passing
   * an argument. When several rows match, only the first is returned.
   */
  @Override
  public PhysicalDevice getHubBySubTopic(final String subtopic) {
    // (?) is a single value, the same as ?; the parentheses do not make it a list. The deviceType
    // literals are compared as exact, case-sensitive text.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE subTopic = (?)  and deviceType in ('WoLink','WoLinkPlus','WoLinkMini','WoCeiling','WoCeilingPro','WoHub2')";
    // Only the subTopic is a bound argument, so the pooled query needs one slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subTopic binds NULL, which never equals any stored value, so the call returns null.
    if (subtopic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subtopic);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final PhysicalDevice _result;
      // moveToFirst takes the first match only. No ORDER BY decides among several rows with the
      // same subTopic and a listed type.
      if (_cursor.moveToFirst()) {
        _result = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _result.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _result.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _result.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _result.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _result.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _result.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _result.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _result.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _result.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _result.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _result.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _result.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _result.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _result.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _result.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _result.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _result.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _result.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _result.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
      } else {
        // Neither a matching subTopic nor a listed type was found.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all devices whose deviceName matches exactly, across all owners and groups. Text = in
   * SQLite is case-sensitive under the default BINARY collation unless the column declares
   * another, so a name that differs in case does not match. An empty list comes back when nothing
   * matches.
   */
  @Override
  public List<PhysicalDevice> getDevicesByName(final String deviceName) {
    // Equality only, with no pattern matching, so the % and _ characters in a name are treated
    // literally.
    final String _sql = "SELECT * FROM PhysicalDevice WHERE deviceName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and rows whose deviceName is NULL are not returned, because = never
    // matches NULL.
    if (deviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWifiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiVersion");
      final int _cursorIndexOfBleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bleVersion");
      final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platforms");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUName = CursorUtil.getColumnIndexOrThrow(_cursor, "uName");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfCloudServiceAble = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudServiceAble");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMac");
      final int _cursorIndexOfSupportCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "supportCmd");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncrypted");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTopic");
      final int _cursorIndexOfRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "remote");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfSubTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "subTopic");
      final int _cursorIndexOfMSn = CursorUtil.getColumnIndexOrThrow(_cursor, "mSn");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfOwnerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserID");
      final int _cursorIndexOfHomeID = CursorUtil.getColumnIndexOrThrow(_cursor, "homeID");
      final int _cursorIndexOfUsageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTag");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Several devices can share one name, which is why this returns a list instead of a single
      // object.
      final List<PhysicalDevice> _result = new ArrayList<PhysicalDevice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhysicalDevice _item;
        _item = new PhysicalDevice();
        final int _tmpWifiVersion;
        _tmpWifiVersion = _cursor.getInt(_cursorIndexOfWifiVersion);
        _item.setWifiVersion(_tmpWifiVersion);
        final int _tmpBleVersion;
        _tmpBleVersion = _cursor.getInt(_cursorIndexOfBleVersion);
        _item.setBleVersion(_tmpBleVersion);
        final int _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getInt(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final int _tmpRegion;
        _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
        _item.setRegion(_tmpRegion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPlatforms)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPlatforms);
        }
        _item.setPlatforms(__roomCommonTypeConvertor.stringToObject(_tmp));
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpUId;
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          _tmpUId = _cursor.getString(_cursorIndexOfUId);
        }
        _item.setUId(_tmpUId);
        final String _tmpUName;
        if (_cursor.isNull(_cursorIndexOfUName)) {
          _tmpUName = null;
        } else {
          _tmpUName = _cursor.getString(_cursorIndexOfUName);
        }
        _item.setUName(_tmpUName);
        final String _tmpDeviceMac;
        if (_cursor.isNull(_cursorIndexOfDeviceMac)) {
          _tmpDeviceMac = null;
        } else {
          _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        }
        _item.setDeviceMac(_tmpDeviceMac);
        final boolean _tmpCloudServiceAble;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCloudServiceAble);
        _tmpCloudServiceAble = _tmp_1 != 0;
        _item.setCloudServiceAble(_tmpCloudServiceAble);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpParentMac;
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _tmpParentMac = null;
        } else {
          _tmpParentMac = _cursor.getString(_cursorIndexOfParentMac);
        }
        _item.setParentMac(_tmpParentMac);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSupportCmd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSupportCmd);
        }
        _item.setSupportCmd(__deviceTypeConvertor.scToObj(_tmp_2));
        final boolean _tmpIsEncrypted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _tmpIsEncrypted = _tmp_3 != 0;
        _item.setEncrypted(_tmpIsEncrypted);
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        _item.setWifiMac(_tmpWifiMac);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpPubTopic;
        if (_cursor.isNull(_cursorIndexOfPubTopic)) {
          _tmpPubTopic = null;
        } else {
          _tmpPubTopic = _cursor.getString(_cursorIndexOfPubTopic);
        }
        _item.setPubTopic(_tmpPubTopic);
        final String _tmpRemote;
        if (_cursor.isNull(_cursorIndexOfRemote)) {
          _tmpRemote = null;
        } else {
          _tmpRemote = _cursor.getString(_cursorIndexOfRemote);
        }
        _item.setRemote(_tmpRemote);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpSubTopic;
        if (_cursor.isNull(_cursorIndexOfSubTopic)) {
          _tmpSubTopic = null;
        } else {
          _tmpSubTopic = _cursor.getString(_cursorIndexOfSubTopic);
        }
        _item.setSubTopic(_tmpSubTopic);
        final String _tmpMSn;
        if (_cursor.isNull(_cursorIndexOfMSn)) {
          _tmpMSn = null;
        } else {
          _tmpMSn = _cursor.getString(_cursorIndexOfMSn);
        }
        _item.setMSn(_tmpMSn);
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
        final String _tmpOwnerUserID;
        if (_cursor.isNull(_cursorIndexOfOwnerUserID)) {
          _tmpOwnerUserID = null;
        } else {
          _tmpOwnerUserID = _cursor.getString(_cursorIndexOfOwnerUserID);
        }
        _item.setOwnerUserID(_tmpOwnerUserID);
        final long _tmpHomeID;
        _tmpHomeID = _cursor.getLong(_cursorIndexOfHomeID);
        _item.setHomeID(_tmpHomeID);
        final String _tmpUsageTag;
        if (_cursor.isNull(_cursorIndexOfUsageTag)) {
          _tmpUsageTag = null;
        } else {
          _tmpUsageTag = _cursor.getString(_cursorIndexOfUsageTag);
        }
        _item.setUsageTag(_tmpUsageTag);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      // A new list per call, empty when no name matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose deviceMac is in the list, for any owner or group. Unlike the reads,
   * this compiles a statement on the database for each call instead of taking a pooled query, and
   * it binds all values before the transaction opens. An empty call builds IN (), which SQLite
   * treats as matching nothing, so no row is deleted.
   */
  @Override
  public void deleteByIdList(final String... deviceMacs) {
    // Checked first, so a rejected call builds and compiles nothing.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PhysicalDevice WHERE deviceMac IN (");
    // A null varargs array throws NullPointerException here. SQLite's limit on bound parameters
    // per statement also bounds how many MACs one call can delete.
    StringUtil.appendPlaceholders(_stringBuilder, deviceMacs.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiling can fail, for example on too many placeholders; that happens before any
    // transaction opens, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholder indexes start at 1 and follow the varargs order.
    int _argIndex = 1;
    // A null MAC binds NULL and removes nothing, since IN never matches NULL, not even against
    // rows whose deviceMac is NULL.
    for (String _item : deviceMacs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is finished before this point, so only the execution itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so callers cannot tell whether any MAC was
      // actually present.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the delete returned normally, otherwise rolls back, leaving every row in place.
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows belonging to any of the given groups, whatever their owner or type. An empty
   * call builds IN () and deletes nothing; a null array throws NullPointerException before any SQL
   * is compiled.
   */
  @Override
  public void clearDevicesInFamily(final String... groupId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on groupID only, so rows in several groups can be removed in one statement and one
    // transaction.
    _stringBuilder.append("DELETE FROM PhysicalDevice WHERE groupID IN (");
    // One placeholder per group id, so the statement text changes with the number of groups
    // passed.
    StringUtil.appendPlaceholders(_stringBuilder, groupId.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null group id binds NULL and removes nothing, since rows with a NULL groupID never match
    // IN.
    for (String _item : groupId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Both this delete and the MAC-based one follow the same order: compile, bind, then run inside
    // a transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps only rows whose deviceMac is in the list and deletes the rest, for every owner. For
   * example, with stored A, B and C and input (A, C), B is removed. An empty input gives NOT IN
   * (), which SQLite treats as true for every row, so the whole table is deleted.
   */
  @Override
  public void clearDevicesNotInIdList(final String... deviceMacs) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // NOT IN with a null in the list is never true. If any input element is null, no row is
    // deleted at all. Rows whose own deviceMac is NULL also survive whenever the list is
    // non-empty.
    _stringBuilder.append("DELETE FROM PhysicalDevice WHERE deviceMac NOT IN (");
    // A null array throws NullPointerException here, before anything is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, deviceMacs.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Every MAC must be present for its row to survive, because each one left out of the list is
    // deleted with the rest.
    for (String _item : deviceMacs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The whole delete is one transaction, so a failure leaves the table as it was rather than
    // partly trimmed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty, immutable list: the two converters this class uses are built as its own
   * fields, not asked of the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
