/*
 * Opens and checks the SQLite database behind one table, property_data, which keeps one text value
 * per user, device and property together with a sequence number, a timestamp and an upload-failed
 * flag. When the file is new the open helper creates the table and writes an identity hash into
 * room_master_table. On later opens it compares the table's actual shape with the expected one.
 * onOpen keeps the open database and starts change tracking for property_data. The single
 * PropertyDataDao is created on first request and shared after that. clearAllTables empties the
 * table and then compacts the file.
 */
package com.valvodor.devicemodel.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.valvodor.devicemodel.database.data.PropertyDataDao;
import com.valvodor.devicemodel.database.data.PropertyDataDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DMDatabase_Impl extends DMDatabase {
  // Volatile so that a DAO built under the lock in propertyDataDao is seen by threads that read
  // this field without taking the lock.
  private volatile PropertyDataDao _propertyDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version is 1. The first hash string passed after this delegate must equal the one
    // written into room_master_table in createAllTables, so a schema change has to update both
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the triple (userId, deviceId, propertyId). With the DAO's INSERT OR REPLACE,
        // writing an existing triple replaces that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property_data` (`userId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `propertyId` TEXT NOT NULL, `value` TEXT NOT NULL, `sequenceId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `uploadFailed` INTEGER NOT NULL, PRIMARY KEY(`userId`, `deviceId`, `propertyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed id 42 keeps exactly one identity row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d3a50712d43c6c2fab9959f4e215706')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then every registered callback hears of the destructive
        // migration in list order.
        _db.execSQL("DROP TABLE IF EXISTS `property_data`");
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
        // Assigned before the invalidation tracker starts and before the callbacks run, so both
        // work against the database that was just opened.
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
        // Room's standard step before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth argument is the column's position in the primary key and 0 means it is not
        // part of the key, so userId 1, deviceId 2, propertyId 3 follow the PRIMARY KEY order in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPropertyData = new HashMap<String, TableInfo.Column>(7);
        _columnsPropertyData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("propertyId", new TableInfo.Column("propertyId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyData.put("uploadFailed", new TableInfo.Column("uploadFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropertyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPropertyData = new TableInfo("property_data", _columnsPropertyData, _foreignKeysPropertyData, _indicesPropertyData);
        final TableInfo _existingPropertyData = TableInfo.read(_db, "property_data");
        // Any difference in column names, types, nullability, key positions, foreign keys or
        // indices fails validation. The message shows both table descriptions.
        if (! _infoPropertyData.equals(_existingPropertyData)) {
          return new RoomOpenHelper.ValidationResult(false, "property_data(com.valvodor.devicemodel.database.data.PropertyData).\n"
                  + " Expected:\n" + _infoPropertyData + "\n"
                  + " Found:\n" + _existingPropertyData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d3a50712d43c6c2fab9959f4e215706", "7d4b37f5c059f39398deb8e94b63d168");
    // The database file name and context come from the configuration. The callback above drives
    // creation, validation and opening.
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
    // Only property_data is watched for changes. There are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "property_data");
  }

  @Override
  public void clearAllTables() {
    // Blocks until the delete and the vacuum finish, so it must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, and the table stays in place.
      _db.execSQL("DELETE FROM `property_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended so the checkpoint can move the write-ahead log into
      // the main file. SQLite refuses VACUUM inside a transaction, which is why the inTransaction
      // check comes first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, since its list is empty.
    _typeConvertersMap.put(PropertyDataDao.class, PropertyDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public PropertyDataDao propertyDataDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // null check inside the lock keeps two racing callers from building two instances.
    if (_propertyDataDao != null) {
      return _propertyDataDao;
    } else {
      synchronized(this) {
        if(_propertyDataDao == null) {
          _propertyDataDao = new PropertyDataDao_Impl(this);
        }
        return _propertyDataDao;
      }
    }
  }
}
