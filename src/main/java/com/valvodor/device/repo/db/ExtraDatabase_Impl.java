/*
 * Provides the Room-backed SQLite storage behind ExtraDatabase: it builds an open helper whose
 * delegate creates, drops and validates seven tables at schema version 5, registers the same
 * tables for change tracking, wipes them on request, and hands out DAO objects created on first
 * use. On open, Room drives the delegate: createAllTables and onCreate for a new file, or
 * onPreMigrate plus the 3→4 and 4→5 auto migrations for an older one, then onValidateSchema, then
 * onOpen. onOpen stores the handle and starts invalidation tracking. The nine DAO fields are
 * shared state, each filled once under a lock on this instance and read without the lock
 * afterwards.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExtraDatabase_Impl extends ExtraDatabase {
  // Each DAO field is volatile so that the unlocked first read in its accessor sees a fully built
  // object that was published inside the synchronized block. It stays null until the accessor is
  // first called.
  private volatile MeterDataDao _meterDataDao;

  private volatile ExtraMetaDao _extraMetaDao;

  private volatile DeviceExecLogDao _deviceExecLogDao;

  private volatile CommandLogDao _commandLogDao;

  private volatile SceneInfoDao _sceneInfoDao;

  private volatile LockLogDao _lockLogDao;

  private volatile PlugMiniDataDao _plugMiniDataDao;

  private volatile KeypadLogDao _keypadLogDao;

  private volatile ChartDataDao _chartDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 5 is the schema version the file is brought to. The first of the two hash
    // strings passed after the delegate is the identity hash that createAllTables writes into
    // room_master_table. RoomOpenHelper compares the stored value against it on open, so a schema
    // changed without updating that hash is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // MeterData is keyed only by dataKey. Two readings with the same deviceMac and timeStamp
        // therefore coexist only if their dataKey values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeterData` (`deviceMac` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `humidity` INTEGER NOT NULL, `temperature` REAL NOT NULL, `dataType` INTEGER NOT NULL, `dataKey` TEXT NOT NULL, PRIMARY KEY(`dataKey`))");
        // The composite key (deviceId, name) allows one value per name per device. Inserting the
        // same pair again conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExtraMeta` (`extraType` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`deviceId`, `name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceExecLog` (`deviceID` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `platform` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `userID` TEXT NOT NULL, `itemID` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `deviceMode` INTEGER NOT NULL, `parentDevice` TEXT NOT NULL, `deviceCmd` TEXT, `cmdType` TEXT, `parameter` TEXT, `sceneID` TEXT, `sceneType` TEXT, `sceneName` TEXT, `SceneDeviceName` TEXT, PRIMARY KEY(`itemID`))");
        // The key (mac, time, idx) lets several events share a mac and time as long as idx
        // differs. For example, rows (m, 100, 0) and (m, 100, 1) both fit, but a second (m, 100,
        // 0) conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LockLog` (`mac` TEXT NOT NULL, `time` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `src` INTEGER NOT NULL, `act` INTEGER NOT NULL, `value` INTEGER NOT NULL, `payload` BLOB NOT NULL, PRIMARY KEY(`mac`, `time`, `idx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlugMini_Elec_TABLE` (`deviceMac` TEXT NOT NULL, `dataTime` INTEGER NOT NULL, `devicePower` INTEGER NOT NULL, `onTime` INTEGER NOT NULL, PRIMARY KEY(`deviceMac`, `dataTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keypad_log` (`device_mac` TEXT NOT NULL, `time` INTEGER NOT NULL, `idx` INTEGER NOT NULL, `src` INTEGER NOT NULL, `act` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`device_mac`, `time`, `idx`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChartDataEntity` (`deviceMac` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `value1` REAL NOT NULL, `value2` REAL NOT NULL, `value3` REAL NOT NULL, `dataType` TEXT NOT NULL, PRIMARY KEY(`deviceMac`, `timeStamp`, `dataType`))");
        // room_master_table holds a single row with id 42. INSERT OR REPLACE keeps it at one row
        // even if creation runs again on a file where the table already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bc288bc0af5137b5da652113584df06')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every foreign key set in validation is empty, so the tables can be dropped in any order.
        // Each statement uses IF EXISTS, so a partly built file does not stop the drop.
        _db.execSQL("DROP TABLE IF EXISTS `MeterData`");
        _db.execSQL("DROP TABLE IF EXISTS `ExtraMeta`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceExecLog`");
        _db.execSQL("DROP TABLE IF EXISTS `LockLog`");
        _db.execSQL("DROP TABLE IF EXISTS `PlugMini_Elec_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `keypad_log`");
        _db.execSQL("DROP TABLE IF EXISTS `ChartDataEntity`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. Callbacks
        // are told of the destructive migration only after all seven tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs for a newly created file after createAllTables, so registered callbacks can seed
        // rows into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before invalidation tracking is initialised on it and before user
        // callbacks run, so both the tracker and the callbacks work against the same open
        // database.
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
        // Removes full-text-search sync triggers before any migration runs. None of the seven
        // tables declared here is an FTS table, and the shadow table map is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after a migration, which matches onPreMigrate only dropping FTS sync
      // triggers that this schema does not create.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each table's expected shape is rebuilt here. The Column arguments are name, SQL type,
        // not-null flag, primary key position (0 when the column is outside the key, otherwise its
        // 1-based place in the key) and default value (none). For MeterData, dataKey alone has
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsMeterData = new HashMap<String, TableInfo.Column>(6);
        _columnsMeterData.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterData.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterData.put("humidity", new TableInfo.Column("humidity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterData.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterData.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeterData.put("dataKey", new TableInfo.Column("dataKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeterData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeterData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeterData = new TableInfo("MeterData", _columnsMeterData, _foreignKeysMeterData, _indicesMeterData);
        // TableInfo.read loads the live table's columns, foreign keys and indices from the opened
        // file. equals compares that structure with the expected one, so a wrong type, a changed
        // nullability or a reordered key all count as a mismatch.
        final TableInfo _existingMeterData = TableInfo.read(_db, "MeterData");
        // The first mismatching table returns failure with expected and found text, and the later
        // tables are not checked. RoomOpenHelper turns a false result into an exception carrying
        // this message.
        if (!_infoMeterData.equals(_existingMeterData)) {
          return new RoomOpenHelper.ValidationResult(false, "MeterData(com.valvodor.device.repo.data.MeterData).\n"
                  + " Expected:\n" + _infoMeterData + "\n"
                  + " Found:\n" + _existingMeterData);
        }
        // deviceId has position 1 and name has position 2, reproducing PRIMARY KEY(deviceId,
        // name). Swapping these positions would fail validation even though the column set is
        // unchanged.
        final HashMap<String, TableInfo.Column> _columnsExtraMeta = new HashMap<String, TableInfo.Column>(4);
        _columnsExtraMeta.put("extraType", new TableInfo.Column("extraType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraMeta.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraMeta.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraMeta.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraMeta = new TableInfo("ExtraMeta", _columnsExtraMeta, _foreignKeysExtraMeta, _indicesExtraMeta);
        final TableInfo _existingExtraMeta = TableInfo.read(_db, "ExtraMeta");
        if (!_infoExtraMeta.equals(_existingExtraMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "ExtraMeta(com.valvodor.device.repo.data.ExtraMeta).\n"
                  + " Expected:\n" + _infoExtraMeta + "\n"
                  + " Found:\n" + _existingExtraMeta);
        }
        // There are 17 columns. The last seven, from deviceCmd to SceneDeviceName, are created
        // without NOT NULL, so their flag is false. SceneDeviceName keeps its leading capital
        // because the name must match the CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsDeviceExecLog = new HashMap<String, TableInfo.Column>(17);
        _columnsDeviceExecLog.put("deviceID", new TableInfo.Column("deviceID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("deviceMode", new TableInfo.Column("deviceMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("parentDevice", new TableInfo.Column("parentDevice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("deviceCmd", new TableInfo.Column("deviceCmd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("cmdType", new TableInfo.Column("cmdType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("sceneID", new TableInfo.Column("sceneID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("sceneType", new TableInfo.Column("sceneType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExecLog.put("SceneDeviceName", new TableInfo.Column("SceneDeviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceExecLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceExecLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceExecLog = new TableInfo("DeviceExecLog", _columnsDeviceExecLog, _foreignKeysDeviceExecLog, _indicesDeviceExecLog);
        final TableInfo _existingDeviceExecLog = TableInfo.read(_db, "DeviceExecLog");
        if (!_infoDeviceExecLog.equals(_existingDeviceExecLog)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceExecLog(com.valvodor.device.repo.data.DeviceExecLog).\n"
                  + " Expected:\n" + _infoDeviceExecLog + "\n"
                  + " Found:\n" + _existingDeviceExecLog);
        }
        // Positions 1, 2 and 3 follow the declared key order (mac, time, idx). The remaining four
        // columns have position 0.
        final HashMap<String, TableInfo.Column> _columnsLockLog = new HashMap<String, TableInfo.Column>(7);
        _columnsLockLog.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockLog.put("time", new TableInfo.Column("time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockLog.put("idx", new TableInfo.Column("idx", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockLog.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockLog.put("act", new TableInfo.Column("act", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockLog.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // payload is the only BLOB column in the schema and, like every LockLog column, it is
        // declared NOT NULL.
        _columnsLockLog.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockLog = new TableInfo("LockLog", _columnsLockLog, _foreignKeysLockLog, _indicesLockLog);
        final TableInfo _existingLockLog = TableInfo.read(_db, "LockLog");
        if (!_infoLockLog.equals(_existingLockLog)) {
          return new RoomOpenHelper.ValidationResult(false, "LockLog(com.valvodor.device.repo.data.LockLog).\n"
                  + " Expected:\n" + _infoLockLog + "\n"
                  + " Found:\n" + _existingLockLog);
        }
        // The key is (deviceMac, dataTime), so there is one power and on-time sample per device
        // per dataTime value.
        final HashMap<String, TableInfo.Column> _columnsPlugMiniElecTABLE = new HashMap<String, TableInfo.Column>(4);
        _columnsPlugMiniElecTABLE.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlugMiniElecTABLE.put("dataTime", new TableInfo.Column("dataTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlugMiniElecTABLE.put("devicePower", new TableInfo.Column("devicePower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlugMiniElecTABLE.put("onTime", new TableInfo.Column("onTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlugMiniElecTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlugMiniElecTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlugMiniElecTABLE = new TableInfo("PlugMini_Elec_TABLE", _columnsPlugMiniElecTABLE, _foreignKeysPlugMiniElecTABLE, _indicesPlugMiniElecTABLE);
        final TableInfo _existingPlugMiniElecTABLE = TableInfo.read(_db, "PlugMini_Elec_TABLE");
        if (!_infoPlugMiniElecTABLE.equals(_existingPlugMiniElecTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PlugMini_Elec_TABLE(com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData).\n"
                  + " Expected:\n" + _infoPlugMiniElecTABLE + "\n"
                  + " Found:\n" + _existingPlugMiniElecTABLE);
        }
        // This table and its device_mac column use snake_case. The validation names must match
        // those exact strings, not the camelCase style used elsewhere.
        final HashMap<String, TableInfo.Column> _columnsKeypadLog = new HashMap<String, TableInfo.Column>(6);
        _columnsKeypadLog.put("device_mac", new TableInfo.Column("device_mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeypadLog.put("time", new TableInfo.Column("time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeypadLog.put("idx", new TableInfo.Column("idx", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeypadLog.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeypadLog.put("act", new TableInfo.Column("act", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeypadLog.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeypadLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeypadLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeypadLog = new TableInfo("keypad_log", _columnsKeypadLog, _foreignKeysKeypadLog, _indicesKeypadLog);
        final TableInfo _existingKeypadLog = TableInfo.read(_db, "keypad_log");
        if (!_infoKeypadLog.equals(_existingKeypadLog)) {
          return new RoomOpenHelper.ValidationResult(false, "keypad_log(com.valvodor.device.repo.data.KeypadLogEntity).\n"
                  + " Expected:\n" + _infoKeypadLog + "\n"
                  + " Found:\n" + _existingKeypadLog);
        }
        // ChartDataEntity is the last table checked. Its key spans three columns, so one device
        // can hold rows of several dataType values at the same timeStamp.
        final HashMap<String, TableInfo.Column> _columnsChartDataEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsChartDataEntity.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDataEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDataEntity.put("value1", new TableInfo.Column("value1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDataEntity.put("value2", new TableInfo.Column("value2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDataEntity.put("value3", new TableInfo.Column("value3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dataType is listed last among the columns, yet it has key position 3 because the CREATE
        // statement declares PRIMARY KEY(deviceMac, timeStamp, dataType).
        _columnsChartDataEntity.put("dataType", new TableInfo.Column("dataType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChartDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChartDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChartDataEntity = new TableInfo("ChartDataEntity", _columnsChartDataEntity, _foreignKeysChartDataEntity, _indicesChartDataEntity);
        final TableInfo _existingChartDataEntity = TableInfo.read(_db, "ChartDataEntity");
        if (!_infoChartDataEntity.equals(_existingChartDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChartDataEntity(com.valvodor.device.repo.data.ChartDataEntity).\n"
                  + " Expected:\n" + _infoChartDataEntity + "\n"
                  + " Found:\n" + _existingChartDataEntity);
        }
        // This is reached only after all seven tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8bc288bc0af5137b5da652113584df06", "5aa30d075559cebada9e9aa796611107");
    // The helper is configured with the context and name taken from the Room configuration. With
    // SQLiteOpenHelper-based factories, a null name opens an unnamed in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the SQLite implementation. The callback built
    // above decides what happens on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so each
    // tracked name maps straight to a real table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seven names must be the exact table names. Observers can watch only names registered
    // here, and the table names serve as the tracking keys.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MeterData","ExtraMeta","DeviceExecLog","LockLog","PlugMini_Elec_TABLE","keypad_log","ChartDataEntity");
  }

  @Override
  public void clearAllTables() {
    // This call throws when invoked on the main thread unless the database was built to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so either every table is emptied or, on failure,
      // none is. With no foreign keys, the delete order has no effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MeterData`");
      _db.execSQL("DELETE FROM `ExtraMeta`");
      _db.execSQL("DELETE FROM `DeviceExecLog`");
      _db.execSQL("DELETE FROM `LockLog`");
      _db.execSQL("DELETE FROM `PlugMini_Elec_TABLE`");
      _db.execSQL("DELETE FROM `keypad_log`");
      _db.execSQL("DELETE FROM `ChartDataEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends, whether or not it succeeded. The checkpoint flushes
      // write-ahead log pages into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction only closed the inner level, so the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the converter classes its implementation reports needing.
    // Room uses this map to check that every required converter was supplied when the database was
    // built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MeterDataDao.class, MeterDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExtraMetaDao.class, ExtraMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceExecLogDao.class, DeviceExecLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandLogDao.class, CommandLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneInfoDao.class, SceneInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockLogDao.class, LockLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlugMiniDataDao.class, PlugMiniDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeypadLogDao.class, KeypadLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChartDataDao.class, ChartDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, which means neither auto migration needs a caller-supplied spec, so the
    // spec map passed to getAutoMigrations goes unused.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A new list is built on each call. It holds the steps 3→4 and 4→5, which Room chains to bring
    // a version 3 or version 4 file up to 5.
    return Arrays.asList(new ExtraDatabase_AutoMigration_3_4_Impl(), new ExtraDatabase_AutoMigration_4_5_Impl());
  }

  @Override
  public MeterDataDao meterDataDao() {
    // This is the fast path. Once the DAO exists, callers get it without taking the lock.
    if (_meterDataDao != null) {
      return _meterDataDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because two threads can both see null above. Only
        // the first to enter creates the DAO, and the second returns that same instance.
        if(_meterDataDao == null) {
          _meterDataDao = new MeterDataDao_Impl(this);
        }
        return _meterDataDao;
      }
    }
  }

  @Override
  public ExtraMetaDao extraMetaDao() {
    // This uses the same double-checked pattern as meterDataDao, so at most one ExtraMetaDao_Impl
    // is ever created for this database object.
    if (_extraMetaDao != null) {
      return _extraMetaDao;
    } else {
      synchronized(this) {
        if(_extraMetaDao == null) {
          _extraMetaDao = new ExtraMetaDao_Impl(this);
        }
        return _extraMetaDao;
      }
    }
  }

  @Override
  public DeviceExecLogDao deviceExecLogDao() {
    // If the DAO constructor throws, the field stays null, and the next call tries the creation
    // again.
    if (_deviceExecLogDao != null) {
      return _deviceExecLogDao;
    } else {
      synchronized(this) {
        if(_deviceExecLogDao == null) {
          _deviceExecLogDao = new DeviceExecLogDao_Impl(this);
        }
        return _deviceExecLogDao;
      }
    }
  }

  @Override
  public CommandLogDao commandLogDao() {
    // CommandLogDao has no table created or tracked in this class. Its accessor still follows the
    // same once-only creation under this instance's lock.
    if (_commandLogDao != null) {
      return _commandLogDao;
    } else {
      synchronized(this) {
        if(_commandLogDao == null) {
          _commandLogDao = new CommandLogDao_Impl(this);
        }
        return _commandLogDao;
      }
    }
  }

  @Override
  public SceneInfoDao sceneInfoDao() {
    // SceneInfoDao likewise has no table among the seven created here. It is built once and shared
    // in the same way.
    if (_sceneInfoDao != null) {
      return _sceneInfoDao;
    } else {
      synchronized(this) {
        if(_sceneInfoDao == null) {
          _sceneInfoDao = new SceneInfoDao_Impl(this);
        }
        return _sceneInfoDao;
      }
    }
  }

  @Override
  public LockLogDao lockLogDao() {
    // All nine accessors synchronize on this database object. Creating one DAO therefore briefly
    // blocks creation of the others and any other code locking the same object.
    if (_lockLogDao != null) {
      return _lockLogDao;
    } else {
      synchronized(this) {
        if(_lockLogDao == null) {
          _lockLogDao = new LockLogDao_Impl(this);
        }
        return _lockLogDao;
      }
    }
  }

  @Override
  public PlugMiniDataDao plugMiniDao() {
    // The accessor is named plugMiniDao but returns the PlugMiniDataDao cached in
    // _plugMiniDataDao. Any code referring to it must use that exact method name.
    if (_plugMiniDataDao != null) {
      return _plugMiniDataDao;
    } else {
      synchronized(this) {
        if(_plugMiniDataDao == null) {
          _plugMiniDataDao = new PlugMiniDataDao_Impl(this);
        }
        return _plugMiniDataDao;
      }
    }
  }

  @Override
  public KeypadLogDao keypadLogDao() {
    // The KeypadLogDao is created on first use and reused afterwards. It is handed this database,
    // through which it reaches the keypad_log table.
    if (_keypadLogDao != null) {
      return _keypadLogDao;
    } else {
      synchronized(this) {
        if(_keypadLogDao == null) {
          _keypadLogDao = new KeypadLogDao_Impl(this);
        }
        return _keypadLogDao;
      }
    }
  }

  @Override
  public ChartDataDao chartDataDao() {
    // This is the last of the nine accessors. After the first call it returns the cached
    // ChartDataDao without locking, relying on the volatile field for visibility.
    if (_chartDataDao != null) {
      return _chartDataDao;
    } else {
      synchronized(this) {
        if(_chartDataDao == null) {
          _chartDataDao = new ChartDataDao_Impl(this);
        }
        return _chartDataDao;
      }
    }
  }
}
