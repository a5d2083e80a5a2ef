/*
 * Implements a Room database of three tables, FamilyMember, Family and Room, at schema version 3,
 * and hands out one DAO of each kind. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates those tables and runs the registered callbacks. It then wraps that
 * delegate in the configured SQLite open helper factory. The invalidation tracker watches the same
 * three tables. clearAllTables empties them in one transaction and then compacts the file. The
 * three DAO getters each build their instance once, on first call, guarded by this object's
 * monitor.
 */
package com.valvodor.space.repo.db;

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
public final class SpaceDatabase_Impl extends SpaceDatabase {
  // Lazily built DAO cache. The field is volatile so that the unlocked fast path in familyDao sees
  // a fully constructed instance published by another thread.
  private volatile FamilyDao _familyDao;

  private volatile FamilyMemberDao _familyMemberDao;

  private volatile RoomDao _roomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. RoomOpenHelper calls createAllTables for a new file and
    // migrations otherwise, and then onValidateSchema. It checks the identity hash in
    // room_master_table against the first of the two strings passed after this delegate; the
    // second is the legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and each table has a single text primary key. The DDL must
        // stay in step with the TableInfo entries in onValidateSchema, or opening the database
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyMember` (`isCheck` INTEGER NOT NULL, `permissions` TEXT NOT NULL, `itemID` TEXT NOT NULL, `identity` TEXT NOT NULL, `userName` TEXT NOT NULL, `userID` TEXT NOT NULL, `alias` TEXT NOT NULL, `inviteCode` TEXT NOT NULL, `email` TEXT NOT NULL, `groupID` TEXT NOT NULL, `inviteTime` INTEGER NOT NULL, `confirmTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `editStatus` INTEGER NOT NULL, PRIMARY KEY(`itemID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Family` (`groupID` TEXT NOT NULL, `groupName` TEXT NOT NULL, `location` TEXT NOT NULL, `userID` TEXT NOT NULL, `roomSortIds` TEXT NOT NULL, `defaultSortArray` TEXT NOT NULL, `members` TEXT NOT NULL, `alias` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `deviceCount` INTEGER NOT NULL, `roomCount` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `homeID` INTEGER NOT NULL, PRIMARY KEY(`groupID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Room` (`roomID` TEXT NOT NULL, `roomName` TEXT NOT NULL, `orderVal` INTEGER NOT NULL, `roomType` INTEGER NOT NULL, `sortArray` TEXT NOT NULL, `groupId` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`roomID`))");
        // room_master_table keeps one row, id 42, holding the identity hash. INSERT OR REPLACE
        // overwrites that row instead of adding a second one, and the value must equal the hash
        // given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b3d3cf0e53f2af82040c778cac46c82')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration. It drops only the three entity tables; room_master_table
        // stays and is rewritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `FamilyMember`");
        _db.execSQL("DROP TABLE IF EXISTS `Family`");
        _db.execSQL("DROP TABLE IF EXISTS `Room`");
        // mCallbacks is null when no callback was registered. An indexed loop visits each callback
        // in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Reached only for a newly created file, after createAllTables, so callbacks can insert
        // seed rows into existing tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored on the base class, and the invalidation tracker is started
        // on it before the user callbacks run. Callbacks that query or observe therefore find the
        // tracker ready.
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
        // Removes Room's FTS sync triggers before migrations alter tables. This schema declares no
        // FTS tables, as the empty shadow map in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 14 matches the column count. Column arguments are the name, the
        // affinity, NOT NULL, the primary key position, the default value and the origin. Here
        // itemID has position 1 and every other column 0, matching PRIMARY KEY(`itemID`).
        final HashMap<String, TableInfo.Column> _columnsFamilyMember = new HashMap<String, TableInfo.Column>(14);
        _columnsFamilyMember.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("itemID", new TableInfo.Column("itemID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("identity", new TableInfo.Column("identity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("inviteTime", new TableInfo.Column("inviteTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("confirmTime", new TableInfo.Column("confirmTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyMember.put("editStatus", new TableInfo.Column("editStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamilyMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamilyMember = new TableInfo("FamilyMember", _columnsFamilyMember, _foreignKeysFamilyMember, _indicesFamilyMember);
        // TableInfo.read loads the table's actual columns, foreign keys and indices from the file.
        // equals compares all of them, so an extra, missing or retyped column returns an invalid
        // result. That result carries both descriptions, and the remaining tables are not checked.
        final TableInfo _existingFamilyMember = TableInfo.read(_db, "FamilyMember");
        if (! _infoFamilyMember.equals(_existingFamilyMember)) {
          return new RoomOpenHelper.ValidationResult(false, "FamilyMember(com.valvodor.space.dto.FamilyMember).\n"
                  + " Expected:\n" + _infoFamilyMember + "\n"
                  + " Found:\n" + _existingFamilyMember);
        }
        // Same check for Family, with 13 columns and groupID as primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsFamily = new HashMap<String, TableInfo.Column>(13);
        _columnsFamily.put("groupID", new TableInfo.Column("groupID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("userID", new TableInfo.Column("userID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("roomSortIds", new TableInfo.Column("roomSortIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("defaultSortArray", new TableInfo.Column("defaultSortArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("members", new TableInfo.Column("members", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("deviceCount", new TableInfo.Column("deviceCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("roomCount", new TableInfo.Column("roomCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamily.put("homeID", new TableInfo.Column("homeID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamily = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamily = new TableInfo("Family", _columnsFamily, _foreignKeysFamily, _indicesFamily);
        final TableInfo _existingFamily = TableInfo.read(_db, "Family");
        if (! _infoFamily.equals(_existingFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "Family(com.valvodor.space.dto.Family).\n"
                  + " Expected:\n" + _infoFamily + "\n"
                  + " Found:\n" + _existingFamily);
        }
        // Same check for Room. Its group column is spelled groupId, unlike groupID in the other
        // two tables, and the spelling must match exactly.
        final HashMap<String, TableInfo.Column> _columnsRoom = new HashMap<String, TableInfo.Column>(8);
        _columnsRoom.put("roomID", new TableInfo.Column("roomID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("orderVal", new TableInfo.Column("orderVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("roomType", new TableInfo.Column("roomType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("sortArray", new TableInfo.Column("sortArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoom.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoom = new TableInfo("Room", _columnsRoom, _foreignKeysRoom, _indicesRoom);
        final TableInfo _existingRoom = TableInfo.read(_db, "Room");
        if (! _infoRoom.equals(_existingRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "Room(com.valvodor.space.dto.Room).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        // Reached only when all three tables equal their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b3d3cf0e53f2af82040c778cac46c82", "c70104eab1e5a3fda5fe235b4611f288");
    // The file name comes from the configuration. With SupportSQLiteOpenHelper a null name gives
    // an in-memory database, and the RoomOpenHelper callback drives create, migrate and validate
    // when the helper opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker reports
    // changes only for the three listed table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FamilyMember","Family","Room");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods so the invalidation tracker is involved. The
      // three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FamilyMember`");
      _db.execSQL("DELETE FROM `Family`");
      _db.execSQL("DELETE FROM `Room`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction. Without setTransactionSuccessful having
      // run, for example when a DELETE throws, the rows are rolled back.
      super.endTransaction();
      // After ending, a FULL WAL checkpoint writes logged pages into the main file. VACUUM follows
      // only when no outer transaction is still open, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation lists. Room uses the map
    // to check that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FamilyDao.class, FamilyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FamilyMemberDao.class, FamilyMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so only migrations added through the builder, or destructive
    // migration, can move the schema to version 3.
    return Arrays.asList();
  }

  @Override
  public FamilyDao familyDao() {
    // Double-checked locking: the first read avoids the lock once the DAO exists. Suppose two
    // threads both see null. The first enters the lock and builds the instance, and the second,
    // entering after it, finds the field set and returns that same instance.
    if (_familyDao != null) {
      return _familyDao;
    } else {
      synchronized(this) {
        if(_familyDao == null) {
          _familyDao = new FamilyDao_Impl(this);
        }
        return _familyDao;
      }
    }
  }

  @Override
  public FamilyMemberDao familyMemberDao() {
    // Same once-only construction for FamilyMemberDao, sharing the lock on this object with the
    // other getters.
    if (_familyMemberDao != null) {
      return _familyMemberDao;
    } else {
      synchronized(this) {
        if(_familyMemberDao == null) {
          _familyMemberDao = new FamilyMemberDao_Impl(this);
        }
        return _familyMemberDao;
      }
    }
  }

  @Override
  public RoomDao roomDao() {
    // Same once-only construction for RoomDao; all three DAO instances are built with this
    // database.
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }
}
