/*
 * Builds the Room database that backs the three remote-device tables. Room's open helper calls the
 * delegate here to create tables on a fresh file, drop them when a destructive rebuild is needed,
 * check that the schema on disk matches what the entities expect, and run the open hooks. The
 * class also registers the tables for change tracking, empties them on request and hands out one
 * shared air DAO. The base-class fields mDatabase and mCallbacks are shared by every delegate
 * hook: onOpen sets the connection, and each hook forwards its event to every registered callback
 * in order.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RemoteDeviceRoomDatabase_Impl extends RemoteDeviceRoomDatabase {
  /**
   * Cached DAO. It is volatile so that a value written under the lock in useRemoteAirDao is
   * visible to threads that read it without locking.
   */
  private volatile RemoteAirDao _remoteAirDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's number is the schema version. The first string at the end of this call is the
    // identity hash, and it must equal the value createAllTables writes into room_master_table, or
    // opening an existing file is rejected as a schema mismatch. The second string is the legacy
    // hash used when comparing older stored hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column type and NOT NULL flag here must match the TableInfo built in
        // onValidateSchema exactly. remoteID is the only primary-key column, so two device rows
        // can never share a remoteID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Device_TABLE` (`SERIAL` INTEGER NOT NULL, `remoteID` TEXT NOT NULL, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `parentHubMac` TEXT, `userName` TEXT, `createTime` TEXT, `matchMethod` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `deviceName` TEXT, `sn` TEXT NOT NULL, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `dbVersion` INTEGER NOT NULL, `keyDetail` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, `remoteLastStatus` TEXT, `unLearnKeyEnable` INTEGER NOT NULL, `remoteVibration` INTEGER NOT NULL, `remoteGroupID` TEXT, `remoteRoomID` TEXT, `groupName` TEXT, `roomName` TEXT, PRIMARY KEY(`remoteID`))");
        // parentID is plain TEXT with no foreign key, so removing a device row does not delete its
        // key or air rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Key_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CODE` BLOB, `parentID` TEXT, `createTime` TEXT, `keyName` TEXT, `keyX` INTEGER NOT NULL, `keyY` INTEGER NOT NULL, `resID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remote_Air_TABLE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentID` TEXT, `createTime` TEXT, `temperature` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `diretion` INTEGER NOT NULL, `diretionAuto` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `power` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in one row with a fixed id. INSERT OR REPLACE keeps it a single
        // row even when tables are recreated after a destructive rebuild.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '861d55fd3db503035284a23cee76348d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Device_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Key_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `Remote_Air_TABLE`");
        // mCallbacks is null when no callback was added to the builder, so every hook guards the
        // loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised and before callbacks run, so
        // both work against an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked by building its expected columns and comparing them with what
        // TableInfo.read finds in the file. Each column records its name, type, NOT NULL flag,
        // position in the primary key (0 means not part of it) and no default value. The first
        // table that differs ends validation with a message showing both versions. Example:
        // remoteID is expected as TEXT, NOT NULL, key position 1; if a migration left it nullable,
        // equals fails and the Remote_Device_TABLE message is returned.
        final HashMap<String, TableInfo.Column> _columnsRemoteDeviceTABLE = new HashMap<String, TableInfo.Column>(28);
        _columnsRemoteDeviceTABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("parentHubMac", new TableInfo.Column("parentHubMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("matchMethod", new TableInfo.Column("matchMethod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("dbVersion", new TableInfo.Column("dbVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("keyDetail", new TableInfo.Column("keyDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("remoteLastStatus", new TableInfo.Column("remoteLastStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("unLearnKeyEnable", new TableInfo.Column("unLearnKeyEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("remoteVibration", new TableInfo.Column("remoteVibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("remoteGroupID", new TableInfo.Column("remoteGroupID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("remoteRoomID", new TableInfo.Column("remoteRoomID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceTABLE.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a migration that adds an index to this table
        // would also fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteDeviceTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDeviceTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteDeviceTABLE = new TableInfo("Remote_Device_TABLE", _columnsRemoteDeviceTABLE, _foreignKeysRemoteDeviceTABLE, _indicesRemoteDeviceTABLE);
        final TableInfo _existingRemoteDeviceTABLE = TableInfo.read(_db, "Remote_Device_TABLE");
        if (!_infoRemoteDeviceTABLE.equals(_existingRemoteDeviceTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Remote_Device_TABLE(com.valvodor.device.impl.remote.deviceroom.RemoteDeviceItem).\n"
                  + " Expected:\n" + _infoRemoteDeviceTABLE + "\n"
                  + " Found:\n" + _existingRemoteDeviceTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteKeyTABLE = new HashMap<String, TableInfo.Column>(8);
        _columnsRemoteKeyTABLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("keyX", new TableInfo.Column("keyX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("keyY", new TableInfo.Column("keyY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteKeyTABLE.put("resID", new TableInfo.Column("resID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeyTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeyTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeyTABLE = new TableInfo("Remote_Key_TABLE", _columnsRemoteKeyTABLE, _foreignKeysRemoteKeyTABLE, _indicesRemoteKeyTABLE);
        final TableInfo _existingRemoteKeyTABLE = TableInfo.read(_db, "Remote_Key_TABLE");
        if (!_infoRemoteKeyTABLE.equals(_existingRemoteKeyTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Remote_Key_TABLE(com.valvodor.device.impl.remote.deviceroom.RemoteKeyItem).\n"
                  + " Expected:\n" + _infoRemoteKeyTABLE + "\n"
                  + " Found:\n" + _existingRemoteKeyTABLE);
        }
        // Same check for the air table. Here ID is the single key column, position 1; all other
        // columns are position 0.
        final HashMap<String, TableInfo.Column> _columnsRemoteAirTABLE = new HashMap<String, TableInfo.Column>(9);
        _columnsRemoteAirTABLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("parentID", new TableInfo.Column("parentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("diretion", new TableInfo.Column("diretion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("diretionAuto", new TableInfo.Column("diretionAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteAirTABLE.put("power", new TableInfo.Column("power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteAirTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteAirTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteAirTABLE = new TableInfo("Remote_Air_TABLE", _columnsRemoteAirTABLE, _foreignKeysRemoteAirTABLE, _indicesRemoteAirTABLE);
        final TableInfo _existingRemoteAirTABLE = TableInfo.read(_db, "Remote_Air_TABLE");
        if (!_infoRemoteAirTABLE.equals(_existingRemoteAirTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Remote_Air_TABLE(com.valvodor.device.impl.remote.deviceroom.RemoteAirItem).\n"
                  + " Expected:\n" + _infoRemoteAirTABLE + "\n"
                  + " Found:\n" + _existingRemoteAirTABLE);
        }
        // Reached only when all three tables match field for field.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "861d55fd3db503035284a23cee76348d", "5a9ef7d39ec4a063e676ebf4095c41a4");
    // The file name and the open callback are handed to whatever SQLite helper factory the Room
    // builder was configured with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Remote_Device_TABLE","Remote_Key_TABLE","Remote_Air_TABLE");
  }

  /**
   * Deletes all rows from the three tables in one transaction, so a reader never sees one table
   * emptied while another still has rows. The call is rejected on the main thread. After the
   * transaction ends, a full WAL checkpoint writes the changes into the main file and VACUUM
   * shrinks it. VACUUM is skipped while an outer transaction is still open, because SQLite does
   * not allow VACUUM inside a transaction.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Remote_Device_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Key_TABLE`");
      _db.execSQL("DELETE FROM `Remote_Air_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RemoteAirDao.class, RemoteAirDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public RemoteAirDao useRemoteAirDao() {
    if (_remoteAirDao != null) {
      return _remoteAirDao;
    } else {
      synchronized(this) {
        if(_remoteAirDao == null) {
          _remoteAirDao = new RemoteAirDao_Impl(this);
        }
        return _remoteAirDao;
      }
    }
  }
}
