/*
 * Builds and checks the on-device SQLite store for four entity tables and hands out their
 * data-access objects through Room. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, opens and validates the PhysicalDevice, RemoteDevice, Scene and ScenePro tables at schema
 * version 9. The invalidation tracker, the bulk clear and the four DAO getters all rely on those
 * same four table names. Each DAO is built lazily on first request and then cached, so every
 * caller of a getter shares one instance per database object.
 */
package com.valvodor.device.repo.db;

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

/**
 * Room database bound to schema version 9. Each of the four tables has a matching DAO getter and a
 * name in the invalidation tracker, and the open helper built here keeps all of them consistent
 * with the on-disk file.
 */
@SuppressWarnings("unchecked")
public final class DeviceDatabase_Impl extends DeviceDatabase {

  /**
   * Cached DAO instance, null until the first getter call. The fields are volatile so the unlocked
   * null check in each getter sees an instance that another thread has fully published.
   */
  private volatile PhysicalDeviceDao _physicalDeviceDao;

  private volatile RemoteDeviceDao _remoteDeviceDao;

  private volatile SceneDao _sceneDao;

  private volatile SceneProDao _sceneProDao;

  /**
   * Builds the SQLite open helper. Creating, opening, migrating and validating the file are all
   * driven by the RoomOpenHelper callback assembled here and run when the helper first opens the
   * database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 is the schema version Room records in the file. The two strings passed after the
    // delegate are the identity hash and a legacy identity hash. The identity hash must equal the
    // value that createAllTables stores in room_master_table, because on open Room compares them
    // and rejects a file whose stored hash matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only for a file that has no schema yet. IF NOT EXISTS keeps each statement from
      // failing if a table is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite key lets one deviceMac appear once per ownerUserID. For example, rows (mac
        // A, user 1) and (mac A, user 2) coexist, but a second (mac A, user 1) row conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PhysicalDevice` (`wifiVersion` INTEGER NOT NULL, `bleVersion` INTEGER NOT NULL, `hardwareVersion` INTEGER NOT NULL, `region` INTEGER NOT NULL, `platforms` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `uId` TEXT NOT NULL, `uName` TEXT NOT NULL, `deviceMac` TEXT NOT NULL, `cloudServiceAble` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `parentMac` TEXT NOT NULL, `supportCmd` TEXT NOT NULL, `isEncrypted` INTEGER NOT NULL, `wifiMac` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `pubTopic` TEXT NOT NULL, `remote` TEXT NOT NULL, `version` TEXT NOT NULL, `subTopic` TEXT NOT NULL, `mSn` TEXT NOT NULL, `groupID` TEXT NOT NULL, `roomID` TEXT NOT NULL, `ownerUserID` TEXT NOT NULL, `homeID` INTEGER NOT NULL, `usageTag` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`deviceMac`, `ownerUserID`))");
        // code is the only column in any of the four tables without NOT NULL, so it may be null.
        // Uniqueness is per remoteID within a groupID.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteDevice` (`codeType` TEXT NOT NULL, `remoteName` TEXT NOT NULL, `parentMac` TEXT NOT NULL, `uName` TEXT NOT NULL, `priority` TEXT NOT NULL, `createTime` TEXT NOT NULL, `remoteID` TEXT NOT NULL, `code` BLOB, `uID` TEXT NOT NULL, `brandCn` TEXT NOT NULL, `brandEn` TEXT NOT NULL, `keyMap` TEXT NOT NULL, `acType` TEXT NOT NULL, `dbVersion` INTEGER NOT NULL, `sn` TEXT NOT NULL, `serial` INTEGER NOT NULL, `type` INTEGER NOT NULL, `keyDetail` TEXT NOT NULL, `zipCodeVersion` INTEGER NOT NULL, `hxdIndex` TEXT NOT NULL, `unLearnKeyEnable` INTEGER NOT NULL, `remoteVibration` INTEGER NOT NULL, `environmentDataEnable` INTEGER NOT NULL, `offLineCommandEnable` INTEGER NOT NULL, `infraredAnalysisEnable` INTEGER NOT NULL, `groupID` TEXT NOT NULL, `roomID` TEXT NOT NULL, `model` TEXT NOT NULL, `pinyin` TEXT NOT NULL, `remoteLastStatus` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `deviceName` TEXT NOT NULL, `matchMethod` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `roomName` TEXT NOT NULL, PRIMARY KEY(`remoteID`, `groupID`))");
        // Scenes are keyed by itemID within groupID, so the same itemID may repeat across groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Scene` (`conditionRelation` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `userName` TEXT NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `userID` TEXT NOT NULL, `itemID` TEXT NOT NULL, `repeatDay` TEXT NOT NULL, `enable` INTEGER NOT NULL, `name` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `conditions` TEXT NOT NULL, `actions` TEXT NOT NULL, `snsEnable` INTEGER NOT NULL, `icon` TEXT NOT NULL, `groupID` TEXT NOT NULL, PRIMARY KEY(`itemID`, `groupID`))");
        // Unlike the other three tables, ScenePro has a single-column key, so a sceneID is unique
        // across the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScenePro` (`sceneID` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `version` TEXT NOT NULL, `enable` INTEGER NOT NULL, `type` TEXT NOT NULL, `triggerConditions` TEXT NOT NULL, `preConditions` TEXT NOT NULL, `actions` TEXT NOT NULL, `isOldData` INTEGER NOT NULL, PRIMARY KEY(`sceneID`))");
        // Room's bookkeeping table holds a single row, with id 42. The helper reads that row on
        // open to check the schema identity.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that single row, so recreating the tables never leaves two
        // hashes behind.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c26d74e0df8f966a3a7506f86a2be277')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PhysicalDevice`");
        db.execSQL("DROP TABLE IF EXISTS `RemoteDevice`");
        db.execSQL("DROP TABLE IF EXISTS `Scene`");
        db.execSQL("DROP TABLE IF EXISTS `ScenePro`");
        // mCallbacks is null when no database callbacks were registered. The tables are dropped
        // first, so each callback sees the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker and the callbacks run, so both can already
        // issue queries through this database object.
        mDatabase = db;
        // Sets up change tracking for the four tables named in createInvalidationTracker.
        // Observers get no notifications until this has run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS synchronisation triggers before any migration runs. None of the four tables
        // created here are FTS tables, so no triggers are expected to exist.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Initial capacity 27 equals the column count. Each Column lists the name, type affinity,
        // NOT NULL flag, 1-based primary-key position (0 means not part of the key), a default
        // value, and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsPhysicalDevice = new HashMap<String, TableInfo.Column>(27);
        _columnsPhysicalDevice.put("wifiVersion", new TableInfo.Column("wifiVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("bleVersion", new TableInfo.Column("bleVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("hardwareVersion", new TableInfo.Column("hardwareVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("region", new TableInfo.Column("region", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("platforms", new TableInfo.Column("platforms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("uId", new TableInfo.Column("uId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("uName", new TableInfo.Column("uName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 here and 2 on ownerUserID reproduce the order PRIMARY KEY(deviceMac,
        // ownerUserID). Swapping the two positions would make validation fail against a table
        // created by createAllTables.
        _columnsPhysicalDevice.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("cloudServiceAble", new TableInfo.Column("cloudServiceAble", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("parentMac", new TableInfo.Column("parentMac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("supportCmd", new TableInfo.Column("supportCmd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("isEncrypted", new TableInfo.Column("isEncrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("wifiMac", new TableInfo.Column("wifiMac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("pubTopic", new TableInfo.Column("pubTopic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("remote", new TableInfo.Column("remote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("subTopic", new TableInfo.Column("subTopic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("mSn", new TableInfo.Column("mSn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("roomID", new TableInfo.Column("roomID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("ownerUserID", new TableInfo.Column("ownerUserID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("homeID", new TableInfo.Column("homeID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("usageTag", new TableInfo.Column("usageTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhysicalDevice.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices. An index added to
        // the live table without being listed here would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhysicalDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhysicalDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhysicalDevice = new TableInfo("PhysicalDevice", _columnsPhysicalDevice, _foreignKeysPhysicalDevice, _indicesPhysicalDevice);
        // Reads the live table's columns, foreign keys and indices from SQLite. If the table is
        // absent the result has no columns, so it cannot equal the expected definition.
        final TableInfo _existingPhysicalDevice = TableInfo.read(db, "PhysicalDevice");
        // Equality covers the table name, every column's type, nullability and key position, plus
        // the foreign keys and indices.
        if (!_infoPhysicalDevice.equals(_existingPhysicalDevice)) {
          // The message names the entity class and prints both definitions, so a failed open shows
          // exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "PhysicalDevice(com.valvodor.device.abs.type.PhysicalDevice).\n"
                  + " Expected:\n" + _infoPhysicalDevice + "\n"
                  + " Found:\n" + _existingPhysicalDevice);
        }
        // Capacity 35 matches the number of RemoteDevice columns.
        final HashMap<String, TableInfo.Column> _columnsRemoteDevice = new HashMap<String, TableInfo.Column>(35);
        _columnsRemoteDevice.put("codeType", new TableInfo.Column("codeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("remoteName", new TableInfo.Column("remoteName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("parentMac", new TableInfo.Column("parentMac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("uName", new TableInfo.Column("uName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag is false here to match the BLOB column that createAllTables declares
        // without NOT NULL. Any other value fails validation.
        _columnsRemoteDevice.put("code", new TableInfo.Column("code", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("uID", new TableInfo.Column("uID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("brandCn", new TableInfo.Column("brandCn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("brandEn", new TableInfo.Column("brandEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("keyMap", new TableInfo.Column("keyMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("acType", new TableInfo.Column("acType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("dbVersion", new TableInfo.Column("dbVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("keyDetail", new TableInfo.Column("keyDetail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("zipCodeVersion", new TableInfo.Column("zipCodeVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("hxdIndex", new TableInfo.Column("hxdIndex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("unLearnKeyEnable", new TableInfo.Column("unLearnKeyEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("remoteVibration", new TableInfo.Column("remoteVibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("environmentDataEnable", new TableInfo.Column("environmentDataEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("offLineCommandEnable", new TableInfo.Column("offLineCommandEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("infraredAnalysisEnable", new TableInfo.Column("infraredAnalysisEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // groupID is the second key column after remoteID, matching PRIMARY KEY(remoteID,
        // groupID).
        _columnsRemoteDevice.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("roomID", new TableInfo.Column("roomID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("pinyin", new TableInfo.Column("pinyin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("remoteLastStatus", new TableInfo.Column("remoteLastStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("matchMethod", new TableInfo.Column("matchMethod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDevice.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteDevice = new TableInfo("RemoteDevice", _columnsRemoteDevice, _foreignKeysRemoteDevice, _indicesRemoteDevice);
        final TableInfo _existingRemoteDevice = TableInfo.read(db, "RemoteDevice");
        if (!_infoRemoteDevice.equals(_existingRemoteDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteDevice(com.valvodor.device.abs.type.RemoteDevice).\n"
                  + " Expected:\n" + _infoRemoteDevice + "\n"
                  + " Found:\n" + _existingRemoteDevice);
        }
        // Capacity 17 matches the number of Scene columns.
        final HashMap<String, TableInfo.Column> _columnsScene = new HashMap<String, TableInfo.Column>(17);
        _columnsScene.put("conditionRelation", new TableInfo.Column("conditionRelation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("repeatDay", new TableInfo.Column("repeatDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("conditions", new TableInfo.Column("conditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("snsEnable", new TableInfo.Column("snsEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScene.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // groupID is the second key column after itemID, matching PRIMARY KEY(itemID, groupID).
        _columnsScene.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScene = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScene = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScene = new TableInfo("Scene", _columnsScene, _foreignKeysScene, _indicesScene);
        final TableInfo _existingScene = TableInfo.read(db, "Scene");
        if (!_infoScene.equals(_existingScene)) {
          return new RoomOpenHelper.ValidationResult(false, "Scene(com.valvodor.device.scene.data.Scene).\n"
                  + " Expected:\n" + _infoScene + "\n"
                  + " Found:\n" + _existingScene);
        }
        // Capacity 10 matches the number of ScenePro columns. Only sceneID carries a nonzero key
        // position.
        final HashMap<String, TableInfo.Column> _columnsScenePro = new HashMap<String, TableInfo.Column>(10);
        _columnsScenePro.put("sceneID", new TableInfo.Column("sceneID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("triggerConditions", new TableInfo.Column("triggerConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("preConditions", new TableInfo.Column("preConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenePro.put("isOldData", new TableInfo.Column("isOldData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenePro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenePro = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenePro = new TableInfo("ScenePro", _columnsScenePro, _foreignKeysScenePro, _indicesScenePro);
        final TableInfo _existingScenePro = TableInfo.read(db, "ScenePro");
        if (!_infoScenePro.equals(_existingScenePro)) {
          return new RoomOpenHelper.ValidationResult(false, "ScenePro(com.valvodor.scenepro.bean.ScenePro).\n"
                  + " Expected:\n" + _infoScenePro + "\n"
                  + " Found:\n" + _existingScenePro);
        }
        // Reached only when all four tables match their expected definitions exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c26d74e0df8f966a3a7506f86a2be277", "a8eec1927ecb83ab8ecb3ed8d30202fa");
    // The file name and callback come from the configuration passed in. Per
    // SupportSQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper. The
    // callback above first runs when a database is requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PhysicalDevice","RemoteDevice","Scene","ScenePro");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PhysicalDevice`");
      _db.execSQL("DELETE FROM `RemoteDevice`");
      _db.execSQL("DELETE FROM `Scene`");
      _db.execSQL("DELETE FROM `ScenePro`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PhysicalDeviceDao.class, PhysicalDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteDeviceDao.class, RemoteDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneDao.class, SceneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneProDao.class, SceneProDao_Impl.getRequiredConverters());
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
  public PhysicalDeviceDao physicalDeviceDao() {
    if (_physicalDeviceDao != null) {
      return _physicalDeviceDao;
    } else {
      synchronized(this) {
        if(_physicalDeviceDao == null) {
          _physicalDeviceDao = new PhysicalDeviceDao_Impl(this);
        }
        return _physicalDeviceDao;
      }
    }
  }

  @Override
  public RemoteDeviceDao remoteDeviceDao() {
    if (_remoteDeviceDao != null) {
      return _remoteDeviceDao;
    } else {
      synchronized(this) {
        if(_remoteDeviceDao == null) {
          _remoteDeviceDao = new RemoteDeviceDao_Impl(this);
        }
        return _remoteDeviceDao;
      }
    }
  }

  @Override
  public SceneDao sceneDao() {
    if (_sceneDao != null) {
      return _sceneDao;
    } else {
      synchronized(this) {
        if(_sceneDao == null) {
          _sceneDao = new SceneDao_Impl(this);
        }
        return _sceneDao;
      }
    }
  }

  @Override
  public SceneProDao sceneProDao() {
    if (_sceneProDao != null) {
      return _sceneProDao;
    } else {
      synchronized(this) {
        if(_sceneProDao == null) {
          _sceneProDao = new SceneProDao_Impl(this);
        }
        return _sceneProDao;
      }
    }
  }
}
