/*
 * Defines the concrete Room database, which creates, drops, validates, clears and tracks 35
 * tables: 33 share one twelve-column layout and differ only by name, and the other two are
 * DB_INFO_TABLE and KeyMap_TABLE. createOpenHelper wires a RoomOpenHelper delegate that Room
 * drives when the file is created, upgraded to schema version 13 or opened. The identity string
 * written into room_master_table must match the one passed to RoomOpenHelper.
 * createInvalidationTracker lists the same tables so observers learn of writes, and clearAllTables
 * empties them all in one transaction. The two DAO getters build their implementations lazily and
 * then keep returning the same instance.
 */
package com.valvodor.device.impl.remote.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valvodor.device.impl.remote.room.remotedao.RawRoomDao;
import com.valvodor.device.impl.remote.room.remotedao.RawRoomDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends RoomAppDatabase and supplies the hooks RoomDatabase calls while it sets itself up,
 * createOpenHelper and createInvalidationTracker, plus clearAllTables and the DAO getters that
 * callers use afterwards. Unchecked and deprecation warnings are suppressed for the whole class,
 * so an edit that introduces a new warning of either kind will also compile silently.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  // Cached RawRoomDao, null until the first useRawDao call. It is volatile so that a thread
  // reading it as non-null on the unlocked fast path also sees the fully constructed object.
  private volatile RawRoomDao _rawRoomDao;

  // Cached KeyNameDao, filled on the first useKeyNameDao call. It uses the same volatile
  // double-checked pattern and the same lock object as the field above.
  private volatile KeyNameDao _keyNameDao;

  // RoomDatabase calls this once during initialization with the builder's configuration. The
  // returned helper owns the connection, and the RoomOpenHelper callback built here runs only when
  // the file is first opened through it, usually on the first getWritableDatabase.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 13 is compared with the file's stored version. If the file is older,
    // RoomOpenHelper applies Migration objects from the configuration that bridge the gap. If none
    // exist and destructive fallback is allowed, it calls dropAllTables and then createAllTables.
    // The first trailing string is the identity expected in room_master_table, and the second is
    // an alternative identity RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Runs when the file has no schema yet, and again right after dropAllTables in a destructive
      // migration. The framework open helper runs this step inside a transaction, so if one
      // statement throws, the tables created before it are rolled back too. room_master_table
      // comes last, so the identity row exists only when every entity table statement has
      // succeeded.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is nullable, ID included. Because ID is declared INTEGER and named in
        // PRIMARY KEY, SQLite makes it an alias of rowid, so inserting a row with a null ID gets a
        // key assigned instead of failing. In an empty table the first such row gets ID 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ADO_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // Same twelve columns as ADO_MATCH_TABLE; only the name differs. The validation messages
        // name the entity class behind each table, AdoTable here and AdoMatchTable above.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ADO_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // IF NOT EXISTS never alters a table that is already present. Changing any column in these
        // layouts therefore leaves existing files on the old shape, which needs a version above 13
        // plus a Migration, along with matching edits to the twelve Column entries for the table
        // in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // CODE is the only BLOB column in the layout. onValidateSchema expects BLOB affinity for
        // it, so a file that declared CODE as TEXT would fail the AIR_MATCH_TABLE check even
        // though every column name matches.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // If AIR_TABLE already exists with different columns, this statement leaves it untouched
        // and reports no error. The mismatch only shows up later, when onValidateSchema compares
        // the table against its expected shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIR_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // ARC_MATCH_TABLE precedes ARC_LIBRARY_TABLE_NAME, and the drop, validation, tracker and
        // delete lists keep the same order. The order has no effect on SQLite because no table
        // declares a foreign key to another.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // Unlike the other library tables, this name ends in _TABLE_NAME. The exact string must
        // appear identically in the create, drop, validation, tracker and delete lists, and its
        // entity class is ArcLibraryMatchTable, as the validation message shows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_LIBRARY_TABLE_NAME` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // Without AUTOINCREMENT, a null ID takes one more than the largest ID present. With rows
        // 1, 2 and 9, a new row gets 10. After deleting row 9 the maximum is 2, so the next new
        // row gets 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ARC_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // The DVD group has a match table and a base table but no library-match table, in this
        // list and in every other list of table names in the class.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DVD_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // SERIAL has INTEGER affinity, so SQLite converts a numeric text value such as '12'
        // written to it into the integer 12 before storing it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DVD_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // FAN is one of the groups with three tables, created here as library-match, match and
        // then base. IPTV, PJT, SLR, Sweeper and WATER follow the same pattern.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // TEXT affinity turns numbers into text. Writing 3 into PRIORITY stores '3', so ordering
        // by PRIORITY compares strings, and '10' sorts before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // PINYIN, BRAND_CN and BRAND_EN carry no NOT NULL, so a row may leave any of them out and
        // they read back as null. onValidateSchema expects notNull false for each of them as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAN_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // No column has a DEFAULT clause, so a column left out of an INSERT is stored as NULL. The
        // expected columns in onValidateSchema also carry a null default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // The only uniqueness rule is the key. Two rows may share SERIAL, MODEL or any other
        // value, and only a repeated ID makes a plain INSERT fail with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // No index is created on any table. A lookup on a column other than ID scans the whole
        // table, and adding an index would also require listing it in that table's index set in
        // onValidateSchema, which is empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IPTV_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // PJT starts the second half of the three-table groups. As with the others, its
        // library-match table is created before the match table and the base table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PJT_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // The SLR group repeats the library-match, match and base pattern with the same twelve
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SLR_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // The Sweeper names are mixed case. The validation messages and the TableInfo names use
        // these exact strings, so a rename must keep the spelling identical in every list.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sweeper_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // TVBOX, like TV below, has a match table and a base table but no library-match table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TVBOX_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TVBOX_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // The TV tables differ from the TVBOX tables only by name, and each maps to its own entity
        // class, as the validation messages show.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TV_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TV_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // WATER is the last three-table group. It is followed by Light_TABLE, which has no match
        // or library-match companion.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_LIBRARY_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_MATCH_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WATER_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // Last of the 33 twelve-column tables. The same twelve columns are expected for it in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Light_TABLE` (`ID` INTEGER, `SERIAL` INTEGER, `BRAND_CN` TEXT, `BRAND_EN` TEXT, `MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `HXD_INDEX` TEXT, `AC_TYPE` TEXT, `CODE_TYPE` TEXT, `KEY_MAP` TEXT, `PRIORITY` TEXT, PRIMARY KEY(`ID`))");
        // DB_INFO_TABLE has its own three-column layout with ID as the rowid-alias key. Its TITLE
        // and VERSION are plain TEXT, which this class never reads or compares.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DB_INFO_TABLE` (`ID` INTEGER, `TITLE` TEXT, `VERSION` TEXT, PRIMARY KEY(`ID`))");
        // The KeyMap_TABLE layout is separate from the device tables. All four of its non-key
        // columns are TEXT, including KEY_INDEX, so numbers stored there compare as strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyMap_TABLE` (`ID` INTEGER, `KEY_NAME` TEXT, `KEY_TAG` TEXT, `KEY_TYPE` TEXT, `KEY_INDEX` TEXT, PRIMARY KEY(`ID`))");
        // Room keeps the schema identity in this table. It is created after the entity tables and
        // is not part of dropAllTables, clearAllTables or the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE means the table holds a single identity row, and
        // rerunning createAllTables overwrites it rather than adding another. The string must
        // equal the first string passed to RoomOpenHelper at the end of this delegate, or opening
        // the file throws.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '205539826bc15582a67e95dc8ad1a154')");
      }

      // RoomOpenHelper calls this in a destructive migration, just before createAllTables. It
      // removes all 35 entity tables with their rows and then notifies callbacks.
      // room_master_table is left in place, and createAllTables overwrites its identity row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS makes each drop succeed even when the file lacks that table, so a file from an
        // older schema that never had some of these tables still migrates.
        db.execSQL("DROP TABLE IF EXISTS `ADO_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `ADO_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `AIR_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `AIR_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `AIR_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `ARC_MATCH_TABLE`");
        // Must use the same _TABLE_NAME spelling as the create statement. A misspelt name here
        // would be skipped silently because of IF EXISTS, and the old table would survive with its
        // old layout and rows.
        db.execSQL("DROP TABLE IF EXISTS `ARC_LIBRARY_TABLE_NAME`");
        db.execSQL("DROP TABLE IF EXISTS `ARC_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `DVD_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `DVD_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `FAN_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `FAN_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `FAN_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `IPTV_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `IPTV_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `IPTV_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `PJT_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `PJT_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `PJT_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `SLR_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `SLR_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `SLR_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `Sweeper_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `Sweeper_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `Sweeper_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `TVBOX_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `TVBOX_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `TV_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `TV_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `WATER_LIBRARY_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `WATER_MATCH_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `WATER_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `Light_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `DB_INFO_TABLE`");
        // Last of the 35 drops. A table created but not dropped here would keep its old rows and
        // old layout through a destructive migration, because the following CREATE TABLE IF NOT
        // EXISTS would skip it.
        db.execSQL("DROP TABLE IF EXISTS `KeyMap_TABLE`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were given, so the loop is guarded.
        if (mCallbacks != null) {
          // The size is read once before looping, so the loop visits exactly the callbacks present
          // when it starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks receive the connection after every table is gone and before
            // createAllTables rebuilds them, so a callback that queries entity tables here finds
            // none.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables has built a new file. It only forwards the event, so a builder
      // callback can seed rows into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Same null guard and indexed loop as in dropAllTables, forwarding onCreate to each
        // registered callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open after any create or migration step. The order matters: the database
      // reference is stored first, the invalidation tracker is prepared on this connection next,
      // and only then do builder callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is what RoomDatabase uses for later queries and transactions, so it is set
        // before anything else in onOpen can touch the database through this object.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before any callback runs, so
        // queries and observers that depend on the tracker find it ready.
        internalInitInvalidationTracker(db);
        // Builder callbacks come last, after the tracker is ready; each receives the same open
        // connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any Migration executes. The one step it takes comes from the Room library and
      // is not specific to these tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers so migrations can rewrite tables freely. No FTS
        // table is declared here, as the empty shadow-table map in createInvalidationTracker
        // shows.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks each of the 35 tables in turn: it builds the expected TableInfo, reads the actual
      // one from the file, and returns a failing result at the first table that differs. Later
      // tables are not examined after a failure. RoomOpenHelper calls this after migrations and
      // turns a false result into an exception carrying the message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // First of the 35 checks. An initial capacity of 12 gives a HashMap table of 16 with a
        // resize threshold of 12 at the 0.75 load factor, so the twelve puts below never trigger a
        // resize.
        final HashMap<String, TableInfo.Column> _columnsADO_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        // The arguments are the column name, the declared type, notNull false, primary key
        // position 1, a null default and the entity origin tag. Position 1 says ID is the first
        // and only column of the key.
        _columnsADO_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key position 0 means SERIAL is not part of the key. The same holds for every
        // column other than ID in these layouts.
        _columnsADO_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // CODE is the only BLOB column. The type string is reduced to an affinity for comparison,
        // so only a file column with BLOB affinity matches here.
        _columnsADO_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set. A foreign key present in the file would appear in the read set
        // and make the two TableInfo objects unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysADO_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set. An index created in the file on this table would show up in the read
        // set, so the comparison fails while this set stays empty.
        final HashSet<TableInfo.Index> _indicesADO_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        // The expected shape combines the name, the twelve columns and the two empty sets.
        // Equality compares all of these against the read shape.
        final TableInfo _infoADO_MATCH_TABLE = new TableInfo("ADO_MATCH_TABLE", _columnsADO_MATCH_TABLE, _foreignKeysADO_MATCH_TABLE, _indicesADO_MATCH_TABLE);
        final TableInfo _existingADO_MATCH_TABLE = TableInfo.read(db, "ADO_MATCH_TABLE");
        // Any difference returns at once, so tables later in the order are not checked. A file
        // with several wrong tables reports only the first one in this order.
        if (!_infoADO_MATCH_TABLE.equals(_existingADO_MATCH_TABLE)) {
          // The message names the table, then the entity class in parentheses, then both shapes
          // printed by TableInfo. Comparing the Expected and Found parts line by line shows which
          // column differs.
          return new RoomOpenHelper.ValidationResult(false, "ADO_MATCH_TABLE(com.valvodor.device.impl.remote.room.AdoMatchTable).\n"
                  + " Expected:\n" + _infoADO_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingADO_MATCH_TABLE);
        }
        // Second check. If ADO_TABLE were missing from the file, the read finds 0 columns against
        // the 12 expected here, and the result names AdoTable.
        final HashMap<String, TableInfo.Column> _columnsADO_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsADO_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADO_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysADO_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesADO_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoADO_TABLE = new TableInfo("ADO_TABLE", _columnsADO_TABLE, _foreignKeysADO_TABLE, _indicesADO_TABLE);
        final TableInfo _existingADO_TABLE = TableInfo.read(db, "ADO_TABLE");
        // Fails if the column maps differ in any key or any column's settings, or if either set
        // differs. Map equality ignores the order of the put calls.
        if (!_infoADO_TABLE.equals(_existingADO_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "ADO_TABLE(com.valvodor.device.impl.remote.room.AdoTable).\n"
                  + " Expected:\n" + _infoADO_TABLE + "\n"
                  + " Found:\n" + _existingADO_TABLE);
        }
        // Third check. An extra thirteenth column in the file's table also fails, because map
        // equality requires the same set of keys, not merely that every expected key is present.
        final HashMap<String, TableInfo.Column> _columnsAIR_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsAIR_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIR_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIR_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIR_LIBRARY_MATCH_TABLE = new TableInfo("AIR_LIBRARY_MATCH_TABLE", _columnsAIR_LIBRARY_MATCH_TABLE, _foreignKeysAIR_LIBRARY_MATCH_TABLE, _indicesAIR_LIBRARY_MATCH_TABLE);
        final TableInfo _existingAIR_LIBRARY_MATCH_TABLE = TableInfo.read(db, "AIR_LIBRARY_MATCH_TABLE");
        if (!_infoAIR_LIBRARY_MATCH_TABLE.equals(_existingAIR_LIBRARY_MATCH_TABLE)) {
          // The entity class for AIR_LIBRARY_MATCH_TABLE is ApLibraryMatchTable, so the message
          // carries that class name rather than the table's prefix.
          return new RoomOpenHelper.ValidationResult(false, "AIR_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.ApLibraryMatchTable).\n"
                  + " Expected:\n" + _infoAIR_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingAIR_LIBRARY_MATCH_TABLE);
        }
        // Fourth check. If ID in the file were a plain column rather than the key, its primary key
        // position reads as 0 against the 1 expected here, and the check fails even though the
        // name and type agree.
        final HashMap<String, TableInfo.Column> _columnsAIR_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsAIR_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIR_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIR_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIR_MATCH_TABLE = new TableInfo("AIR_MATCH_TABLE", _columnsAIR_MATCH_TABLE, _foreignKeysAIR_MATCH_TABLE, _indicesAIR_MATCH_TABLE);
        final TableInfo _existingAIR_MATCH_TABLE = TableInfo.read(db, "AIR_MATCH_TABLE");
        if (!_infoAIR_MATCH_TABLE.equals(_existingAIR_MATCH_TABLE)) {
          // The message for this table names ApMatchTable. Each entity class appears only in its
          // own table's failure message.
          return new RoomOpenHelper.ValidationResult(false, "AIR_MATCH_TABLE(com.valvodor.device.impl.remote.room.ApMatchTable).\n"
                  + " Expected:\n" + _infoAIR_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingAIR_MATCH_TABLE);
        }
        // Fifth check. A NOT NULL added to MODEL in the file reads back as notNull true against
        // false here, which makes the comparison fail.
        final HashMap<String, TableInfo.Column> _columnsAIR_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsAIR_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIR_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIR_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIR_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIR_TABLE = new TableInfo("AIR_TABLE", _columnsAIR_TABLE, _foreignKeysAIR_TABLE, _indicesAIR_TABLE);
        final TableInfo _existingAIR_TABLE = TableInfo.read(db, "AIR_TABLE");
        if (!_infoAIR_TABLE.equals(_existingAIR_TABLE)) {
          // The message names ApTable, the third entity class in the AIR group.
          return new RoomOpenHelper.ValidationResult(false, "AIR_TABLE(com.valvodor.device.impl.remote.room.ApTable).\n"
                  + " Expected:\n" + _infoAIR_TABLE + "\n"
                  + " Found:\n" + _existingAIR_TABLE);
        }
        // Sixth check. Types are compared by affinity, so a file that declared SERIAL as INT or
        // BIGINT still yields INTEGER affinity and passes, while SERIAL declared as TEXT fails.
        final HashMap<String, TableInfo.Column> _columnsARC_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsARC_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARC_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARC_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARC_MATCH_TABLE = new TableInfo("ARC_MATCH_TABLE", _columnsARC_MATCH_TABLE, _foreignKeysARC_MATCH_TABLE, _indicesARC_MATCH_TABLE);
        final TableInfo _existingARC_MATCH_TABLE = TableInfo.read(db, "ARC_MATCH_TABLE");
        if (!_infoARC_MATCH_TABLE.equals(_existingARC_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "ARC_MATCH_TABLE(com.valvodor.device.impl.remote.room.ArcMatchTable).\n"
                  + " Expected:\n" + _infoARC_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingARC_MATCH_TABLE);
        }
        // Seventh check. The table name string is used both to build the expected shape and to
        // read the file, and equality also compares names, so both strings must stay identical to
        // the create statement.
        final HashMap<String, TableInfo.Column> _columnsARC_LIBRARY_TABLE_NAME = new HashMap<String, TableInfo.Column>(12);
        _columnsARC_LIBRARY_TABLE_NAME.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_LIBRARY_TABLE_NAME.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARC_LIBRARY_TABLE_NAME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARC_LIBRARY_TABLE_NAME = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARC_LIBRARY_TABLE_NAME = new TableInfo("ARC_LIBRARY_TABLE_NAME", _columnsARC_LIBRARY_TABLE_NAME, _foreignKeysARC_LIBRARY_TABLE_NAME, _indicesARC_LIBRARY_TABLE_NAME);
        final TableInfo _existingARC_LIBRARY_TABLE_NAME = TableInfo.read(db, "ARC_LIBRARY_TABLE_NAME");
        if (!_infoARC_LIBRARY_TABLE_NAME.equals(_existingARC_LIBRARY_TABLE_NAME)) {
          // The message names ArcLibraryMatchTable, even though the table name itself ends in
          // _TABLE_NAME rather than _LIBRARY_MATCH_TABLE.
          return new RoomOpenHelper.ValidationResult(false, "ARC_LIBRARY_TABLE_NAME(com.valvodor.device.impl.remote.room.ArcLibraryMatchTable).\n"
                  + " Expected:\n" + _infoARC_LIBRARY_TABLE_NAME + "\n"
                  + " Found:\n" + _existingARC_LIBRARY_TABLE_NAME);
        }
        // Eighth check. An index created on ARC_TABLE outside this schema, for example on MODEL,
        // appears in the read index set but not in the empty expected one, so this check fails.
        final HashMap<String, TableInfo.Column> _columnsARC_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsARC_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsARC_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysARC_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesARC_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoARC_TABLE = new TableInfo("ARC_TABLE", _columnsARC_TABLE, _foreignKeysARC_TABLE, _indicesARC_TABLE);
        final TableInfo _existingARC_TABLE = TableInfo.read(db, "ARC_TABLE");
        if (!_infoARC_TABLE.equals(_existingARC_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "ARC_TABLE(com.valvodor.device.impl.remote.room.ArcTable).\n"
                  + " Expected:\n" + _infoARC_TABLE + "\n"
                  + " Found:\n" + _existingARC_TABLE);
        }
        // Ninth check. Column names are exact map keys, so a file column spelled Model instead of
        // MODEL gives a different key and a mismatch.
        final HashMap<String, TableInfo.Column> _columnsDVD_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsDVD_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVD_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDVD_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDVD_MATCH_TABLE = new TableInfo("DVD_MATCH_TABLE", _columnsDVD_MATCH_TABLE, _foreignKeysDVD_MATCH_TABLE, _indicesDVD_MATCH_TABLE);
        final TableInfo _existingDVD_MATCH_TABLE = TableInfo.read(db, "DVD_MATCH_TABLE");
        if (!_infoDVD_MATCH_TABLE.equals(_existingDVD_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "DVD_MATCH_TABLE(com.valvodor.device.impl.remote.room.DvdMatchTable).\n"
                  + " Expected:\n" + _infoDVD_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingDVD_MATCH_TABLE);
        }
        // Tenth check. The order of the put calls does not matter because HashMap equality ignores
        // insertion order, so a fresh file whose columns sit in a different order still passes.
        final HashMap<String, TableInfo.Column> _columnsDVD_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsDVD_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDVD_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVD_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDVD_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDVD_TABLE = new TableInfo("DVD_TABLE", _columnsDVD_TABLE, _foreignKeysDVD_TABLE, _indicesDVD_TABLE);
        final TableInfo _existingDVD_TABLE = TableInfo.read(db, "DVD_TABLE");
        if (!_infoDVD_TABLE.equals(_existingDVD_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "DVD_TABLE(com.valvodor.device.impl.remote.room.DvdTable).\n"
                  + " Expected:\n" + _infoDVD_TABLE + "\n"
                  + " Found:\n" + _existingDVD_TABLE);
        }
        // Eleventh check. Since checks stop at the first failure, a file where both this table and
        // WATER_TABLE are wrong reports only this one, and only after it is corrected does
        // reopening reveal the 32nd.
        final HashMap<String, TableInfo.Column> _columnsFAN_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsFAN_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAN_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAN_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAN_LIBRARY_MATCH_TABLE = new TableInfo("FAN_LIBRARY_MATCH_TABLE", _columnsFAN_LIBRARY_MATCH_TABLE, _foreignKeysFAN_LIBRARY_MATCH_TABLE, _indicesFAN_LIBRARY_MATCH_TABLE);
        final TableInfo _existingFAN_LIBRARY_MATCH_TABLE = TableInfo.read(db, "FAN_LIBRARY_MATCH_TABLE");
        if (!_infoFAN_LIBRARY_MATCH_TABLE.equals(_existingFAN_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "FAN_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.FanLibraryMatchTable).\n"
                  + " Expected:\n" + _infoFAN_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingFAN_LIBRARY_MATCH_TABLE);
        }
        // Twelfth check. Only the structure is compared and no rows are read, so a table holding
        // unexpected data still passes.
        final HashMap<String, TableInfo.Column> _columnsFAN_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsFAN_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAN_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAN_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAN_MATCH_TABLE = new TableInfo("FAN_MATCH_TABLE", _columnsFAN_MATCH_TABLE, _foreignKeysFAN_MATCH_TABLE, _indicesFAN_MATCH_TABLE);
        final TableInfo _existingFAN_MATCH_TABLE = TableInfo.read(db, "FAN_MATCH_TABLE");
        if (!_infoFAN_MATCH_TABLE.equals(_existingFAN_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "FAN_MATCH_TABLE(com.valvodor.device.impl.remote.room.FanMatchTable).\n"
                  + " Expected:\n" + _infoFAN_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingFAN_MATCH_TABLE);
        }
        // Thirteenth check. Each block builds its own maps and sets, so editing one table's
        // expected columns does not affect any other check, even though the 33 layouts are
        // identical.
        final HashMap<String, TableInfo.Column> _columnsFAN_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsFAN_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAN_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAN_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAN_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAN_TABLE = new TableInfo("FAN_TABLE", _columnsFAN_TABLE, _foreignKeysFAN_TABLE, _indicesFAN_TABLE);
        final TableInfo _existingFAN_TABLE = TableInfo.read(db, "FAN_TABLE");
        if (!_infoFAN_TABLE.equals(_existingFAN_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "FAN_TABLE(com.valvodor.device.impl.remote.room.FanTable).\n"
                  + " Expected:\n" + _infoFAN_TABLE + "\n"
                  + " Found:\n" + _existingFAN_TABLE);
        }
        // Fourteenth check. IPTV_LIBRARY_MATCH_TABLE appears in the create, drop, tracker and
        // delete lists under the same name, and this block must match them.
        final HashMap<String, TableInfo.Column> _columnsIPTV_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIPTV_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIPTV_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIPTV_LIBRARY_MATCH_TABLE = new TableInfo("IPTV_LIBRARY_MATCH_TABLE", _columnsIPTV_LIBRARY_MATCH_TABLE, _foreignKeysIPTV_LIBRARY_MATCH_TABLE, _indicesIPTV_LIBRARY_MATCH_TABLE);
        final TableInfo _existingIPTV_LIBRARY_MATCH_TABLE = TableInfo.read(db, "IPTV_LIBRARY_MATCH_TABLE");
        if (!_infoIPTV_LIBRARY_MATCH_TABLE.equals(_existingIPTV_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "IPTV_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.IptvLibraryMatchTable).\n"
                  + " Expected:\n" + _infoIPTV_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingIPTV_LIBRARY_MATCH_TABLE);
        }
        // Fifteenth check. If KEY_MAP were missing from the file's table, the read finds 11
        // columns against 12 and this block returns the failure naming IptvMatchTable.
        final HashMap<String, TableInfo.Column> _columnsIPTV_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsIPTV_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIPTV_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIPTV_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIPTV_MATCH_TABLE = new TableInfo("IPTV_MATCH_TABLE", _columnsIPTV_MATCH_TABLE, _foreignKeysIPTV_MATCH_TABLE, _indicesIPTV_MATCH_TABLE);
        final TableInfo _existingIPTV_MATCH_TABLE = TableInfo.read(db, "IPTV_MATCH_TABLE");
        if (!_infoIPTV_MATCH_TABLE.equals(_existingIPTV_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "IPTV_MATCH_TABLE(com.valvodor.device.impl.remote.room.IptvMatchTable).\n"
                  + " Expected:\n" + _infoIPTV_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingIPTV_MATCH_TABLE);
        }
        // Sixteenth check. A foreign key declared in the file from this table to another appears
        // in the read foreign-key set while the expected set is empty, so the check fails.
        final HashMap<String, TableInfo.Column> _columnsIPTV_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsIPTV_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIPTV_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIPTV_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIPTV_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIPTV_TABLE = new TableInfo("IPTV_TABLE", _columnsIPTV_TABLE, _foreignKeysIPTV_TABLE, _indicesIPTV_TABLE);
        final TableInfo _existingIPTV_TABLE = TableInfo.read(db, "IPTV_TABLE");
        if (!_infoIPTV_TABLE.equals(_existingIPTV_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "IPTV_TABLE(com.valvodor.device.impl.remote.room.IptvTable).\n"
                  + " Expected:\n" + _infoIPTV_TABLE + "\n"
                  + " Found:\n" + _existingIPTV_TABLE);
        }
        // Seventeenth check. HXD_INDEX, AC_TYPE and CODE_TYPE are expected with TEXT affinity, so
        // a file that stored any of them as INTEGER columns would fail here.
        final HashMap<String, TableInfo.Column> _columnsPJT_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsPJT_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPJT_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPJT_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPJT_LIBRARY_MATCH_TABLE = new TableInfo("PJT_LIBRARY_MATCH_TABLE", _columnsPJT_LIBRARY_MATCH_TABLE, _foreignKeysPJT_LIBRARY_MATCH_TABLE, _indicesPJT_LIBRARY_MATCH_TABLE);
        final TableInfo _existingPJT_LIBRARY_MATCH_TABLE = TableInfo.read(db, "PJT_LIBRARY_MATCH_TABLE");
        if (!_infoPJT_LIBRARY_MATCH_TABLE.equals(_existingPJT_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PJT_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.PjtLibraryMatchTable).\n"
                  + " Expected:\n" + _infoPJT_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingPJT_LIBRARY_MATCH_TABLE);
        }
        // Eighteenth check. A composite key PRIMARY KEY(ID, SERIAL) in the file would give SERIAL
        // position 2 against 0 expected, and fail even though every column exists.
        final HashMap<String, TableInfo.Column> _columnsPJT_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsPJT_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPJT_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPJT_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPJT_MATCH_TABLE = new TableInfo("PJT_MATCH_TABLE", _columnsPJT_MATCH_TABLE, _foreignKeysPJT_MATCH_TABLE, _indicesPJT_MATCH_TABLE);
        final TableInfo _existingPJT_MATCH_TABLE = TableInfo.read(db, "PJT_MATCH_TABLE");
        if (!_infoPJT_MATCH_TABLE.equals(_existingPJT_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PJT_MATCH_TABLE(com.valvodor.device.impl.remote.room.PjtMatchTable).\n"
                  + " Expected:\n" + _infoPJT_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingPJT_MATCH_TABLE);
        }
        // Nineteenth check. If the file held this table under a different name, the read for
        // PJT_TABLE finds no columns and fails. A rename has to change all five name lists, the
        // version and a Migration together.
        final HashMap<String, TableInfo.Column> _columnsPJT_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsPJT_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPJT_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPJT_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPJT_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPJT_TABLE = new TableInfo("PJT_TABLE", _columnsPJT_TABLE, _foreignKeysPJT_TABLE, _indicesPJT_TABLE);
        final TableInfo _existingPJT_TABLE = TableInfo.read(db, "PJT_TABLE");
        if (!_infoPJT_TABLE.equals(_existingPJT_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PJT_TABLE(com.valvodor.device.impl.remote.room.PjtTable).\n"
                  + " Expected:\n" + _infoPJT_TABLE + "\n"
                  + " Found:\n" + _existingPJT_TABLE);
        }
        // Twentieth check, the first of the SLR group. Its failure message names
        // SlrLibraryMatchTable.
        final HashMap<String, TableInfo.Column> _columnsSLR_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSLR_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSLR_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSLR_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSLR_LIBRARY_MATCH_TABLE = new TableInfo("SLR_LIBRARY_MATCH_TABLE", _columnsSLR_LIBRARY_MATCH_TABLE, _foreignKeysSLR_LIBRARY_MATCH_TABLE, _indicesSLR_LIBRARY_MATCH_TABLE);
        final TableInfo _existingSLR_LIBRARY_MATCH_TABLE = TableInfo.read(db, "SLR_LIBRARY_MATCH_TABLE");
        if (!_infoSLR_LIBRARY_MATCH_TABLE.equals(_existingSLR_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "SLR_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.SlrLibraryMatchTable).\n"
                  + " Expected:\n" + _infoSLR_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingSLR_LIBRARY_MATCH_TABLE);
        }
        // Twenty-first check. As with every table in the file, the expected sets are empty, so any
        // index or foreign key present on this table in the file fails the check.
        final HashMap<String, TableInfo.Column> _columnsSLR_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSLR_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSLR_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSLR_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSLR_MATCH_TABLE = new TableInfo("SLR_MATCH_TABLE", _columnsSLR_MATCH_TABLE, _foreignKeysSLR_MATCH_TABLE, _indicesSLR_MATCH_TABLE);
        final TableInfo _existingSLR_MATCH_TABLE = TableInfo.read(db, "SLR_MATCH_TABLE");
        if (!_infoSLR_MATCH_TABLE.equals(_existingSLR_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "SLR_MATCH_TABLE(com.valvodor.device.impl.remote.room.SlrMatchTable).\n"
                  + " Expected:\n" + _infoSLR_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingSLR_MATCH_TABLE);
        }
        // Twenty-second check, the last of the SLR group. Its message names SlrTable.
        final HashMap<String, TableInfo.Column> _columnsSLR_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSLR_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSLR_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSLR_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSLR_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSLR_TABLE = new TableInfo("SLR_TABLE", _columnsSLR_TABLE, _foreignKeysSLR_TABLE, _indicesSLR_TABLE);
        final TableInfo _existingSLR_TABLE = TableInfo.read(db, "SLR_TABLE");
        if (!_infoSLR_TABLE.equals(_existingSLR_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "SLR_TABLE(com.valvodor.device.impl.remote.room.SlrTable).\n"
                  + " Expected:\n" + _infoSLR_TABLE + "\n"
                  + " Found:\n" + _existingSLR_TABLE);
        }
        // Twenty-third check. The mixed-case name must match the create statement string exactly
        // here, because the same string builds the expected TableInfo that equality compares by
        // name.
        final HashMap<String, TableInfo.Column> _columnsSweeper_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeper_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeper_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeper_LIBRARY_MATCH_TABLE = new TableInfo("Sweeper_LIBRARY_MATCH_TABLE", _columnsSweeper_LIBRARY_MATCH_TABLE, _foreignKeysSweeper_LIBRARY_MATCH_TABLE, _indicesSweeper_LIBRARY_MATCH_TABLE);
        final TableInfo _existingSweeper_LIBRARY_MATCH_TABLE = TableInfo.read(db, "Sweeper_LIBRARY_MATCH_TABLE");
        if (!_infoSweeper_LIBRARY_MATCH_TABLE.equals(_existingSweeper_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Sweeper_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.SweeperLibraryMatchTable).\n"
                  + " Expected:\n" + _infoSweeper_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingSweeper_LIBRARY_MATCH_TABLE);
        }
        // Twenty-fourth check. A failure message here names SweeperMatchTable.
        final HashMap<String, TableInfo.Column> _columnsSweeper_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeper_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeper_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeper_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeper_MATCH_TABLE = new TableInfo("Sweeper_MATCH_TABLE", _columnsSweeper_MATCH_TABLE, _foreignKeysSweeper_MATCH_TABLE, _indicesSweeper_MATCH_TABLE);
        final TableInfo _existingSweeper_MATCH_TABLE = TableInfo.read(db, "Sweeper_MATCH_TABLE");
        if (!_infoSweeper_MATCH_TABLE.equals(_existingSweeper_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Sweeper_MATCH_TABLE(com.valvodor.device.impl.remote.room.SweeperMatchTable).\n"
                  + " Expected:\n" + _infoSweeper_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingSweeper_MATCH_TABLE);
        }
        // Twenty-fifth check, the last of the Sweeper group, paired with the SweeperTable entity
        // in its message.
        final HashMap<String, TableInfo.Column> _columnsSweeper_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsSweeper_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSweeper_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSweeper_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSweeper_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSweeper_TABLE = new TableInfo("Sweeper_TABLE", _columnsSweeper_TABLE, _foreignKeysSweeper_TABLE, _indicesSweeper_TABLE);
        final TableInfo _existingSweeper_TABLE = TableInfo.read(db, "Sweeper_TABLE");
        if (!_infoSweeper_TABLE.equals(_existingSweeper_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Sweeper_TABLE(com.valvodor.device.impl.remote.room.SweeperTable).\n"
                  + " Expected:\n" + _infoSweeper_TABLE + "\n"
                  + " Found:\n" + _existingSweeper_TABLE);
        }
        // Twenty-sixth check, the first of the two TVBOX tables. There is no TVBOX library-match
        // check, consistent with the create list.
        final HashMap<String, TableInfo.Column> _columnsTVBOX_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsTVBOX_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVBOX_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVBOX_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVBOX_MATCH_TABLE = new TableInfo("TVBOX_MATCH_TABLE", _columnsTVBOX_MATCH_TABLE, _foreignKeysTVBOX_MATCH_TABLE, _indicesTVBOX_MATCH_TABLE);
        final TableInfo _existingTVBOX_MATCH_TABLE = TableInfo.read(db, "TVBOX_MATCH_TABLE");
        if (!_infoTVBOX_MATCH_TABLE.equals(_existingTVBOX_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TVBOX_MATCH_TABLE(com.valvodor.device.impl.remote.room.TvBoxMatchTable).\n"
                  + " Expected:\n" + _infoTVBOX_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingTVBOX_MATCH_TABLE);
        }
        // Twenty-seventh check. A failure here names TvBoxTable.
        final HashMap<String, TableInfo.Column> _columnsTVBOX_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsTVBOX_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVBOX_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVBOX_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVBOX_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVBOX_TABLE = new TableInfo("TVBOX_TABLE", _columnsTVBOX_TABLE, _foreignKeysTVBOX_TABLE, _indicesTVBOX_TABLE);
        final TableInfo _existingTVBOX_TABLE = TableInfo.read(db, "TVBOX_TABLE");
        if (!_infoTVBOX_TABLE.equals(_existingTVBOX_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TVBOX_TABLE(com.valvodor.device.impl.remote.room.TvBoxTable).\n"
                  + " Expected:\n" + _infoTVBOX_TABLE + "\n"
                  + " Found:\n" + _existingTVBOX_TABLE);
        }
        // Twenty-eighth check. The TV pair mirrors the TVBOX pair: a match table and a base table
        // only.
        final HashMap<String, TableInfo.Column> _columnsTV_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsTV_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTV_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTV_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTV_MATCH_TABLE = new TableInfo("TV_MATCH_TABLE", _columnsTV_MATCH_TABLE, _foreignKeysTV_MATCH_TABLE, _indicesTV_MATCH_TABLE);
        final TableInfo _existingTV_MATCH_TABLE = TableInfo.read(db, "TV_MATCH_TABLE");
        if (!_infoTV_MATCH_TABLE.equals(_existingTV_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TV_MATCH_TABLE(com.valvodor.device.impl.remote.room.TvMatchTable).\n"
                  + " Expected:\n" + _infoTV_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingTV_MATCH_TABLE);
        }
        // Twenty-ninth check. Its message names TvTable.
        final HashMap<String, TableInfo.Column> _columnsTV_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsTV_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTV_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTV_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTV_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTV_TABLE = new TableInfo("TV_TABLE", _columnsTV_TABLE, _foreignKeysTV_TABLE, _indicesTV_TABLE);
        final TableInfo _existingTV_TABLE = TableInfo.read(db, "TV_TABLE");
        if (!_infoTV_TABLE.equals(_existingTV_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TV_TABLE(com.valvodor.device.impl.remote.room.TvTable).\n"
                  + " Expected:\n" + _infoTV_TABLE + "\n"
                  + " Found:\n" + _existingTV_TABLE);
        }
        // Thirtieth check, the first of the three WATER tables, each checked against the same
        // twelve columns.
        final HashMap<String, TableInfo.Column> _columnsWATER_LIBRARY_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsWATER_LIBRARY_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_LIBRARY_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWATER_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWATER_LIBRARY_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWATER_LIBRARY_MATCH_TABLE = new TableInfo("WATER_LIBRARY_MATCH_TABLE", _columnsWATER_LIBRARY_MATCH_TABLE, _foreignKeysWATER_LIBRARY_MATCH_TABLE, _indicesWATER_LIBRARY_MATCH_TABLE);
        final TableInfo _existingWATER_LIBRARY_MATCH_TABLE = TableInfo.read(db, "WATER_LIBRARY_MATCH_TABLE");
        if (!_infoWATER_LIBRARY_MATCH_TABLE.equals(_existingWATER_LIBRARY_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "WATER_LIBRARY_MATCH_TABLE(com.valvodor.device.impl.remote.room.WaterLibraryMatchTable).\n"
                  + " Expected:\n" + _infoWATER_LIBRARY_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingWATER_LIBRARY_MATCH_TABLE);
        }
        // Thirty-first check. A failure here names WaterMatchTable.
        final HashMap<String, TableInfo.Column> _columnsWATER_MATCH_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsWATER_MATCH_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_MATCH_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWATER_MATCH_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWATER_MATCH_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWATER_MATCH_TABLE = new TableInfo("WATER_MATCH_TABLE", _columnsWATER_MATCH_TABLE, _foreignKeysWATER_MATCH_TABLE, _indicesWATER_MATCH_TABLE);
        final TableInfo _existingWATER_MATCH_TABLE = TableInfo.read(db, "WATER_MATCH_TABLE");
        if (!_infoWATER_MATCH_TABLE.equals(_existingWATER_MATCH_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "WATER_MATCH_TABLE(com.valvodor.device.impl.remote.room.WaterMatchTable).\n"
                  + " Expected:\n" + _infoWATER_MATCH_TABLE + "\n"
                  + " Found:\n" + _existingWATER_MATCH_TABLE);
        }
        // Thirty-second check. In a file where this is the only wrong table, every earlier check
        // passes and the message names WaterTable.
        final HashMap<String, TableInfo.Column> _columnsWATER_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsWATER_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWATER_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWATER_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWATER_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWATER_TABLE = new TableInfo("WATER_TABLE", _columnsWATER_TABLE, _foreignKeysWATER_TABLE, _indicesWATER_TABLE);
        final TableInfo _existingWATER_TABLE = TableInfo.read(db, "WATER_TABLE");
        if (!_infoWATER_TABLE.equals(_existingWATER_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "WATER_TABLE(com.valvodor.device.impl.remote.room.WaterTable).\n"
                  + " Expected:\n" + _infoWATER_TABLE + "\n"
                  + " Found:\n" + _existingWATER_TABLE);
        }
        // Thirty-third and last check of the shared twelve-column layout. Light_TABLE has no match
        // or library-match companion to check.
        final HashMap<String, TableInfo.Column> _columnsLight_TABLE = new HashMap<String, TableInfo.Column>(12);
        _columnsLight_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("SERIAL", new TableInfo.Column("SERIAL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("BRAND_CN", new TableInfo.Column("BRAND_CN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("BRAND_EN", new TableInfo.Column("BRAND_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("PINYIN", new TableInfo.Column("PINYIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("CODE", new TableInfo.Column("CODE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("HXD_INDEX", new TableInfo.Column("HXD_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("AC_TYPE", new TableInfo.Column("AC_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("CODE_TYPE", new TableInfo.Column("CODE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("KEY_MAP", new TableInfo.Column("KEY_MAP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLight_TABLE.put("PRIORITY", new TableInfo.Column("PRIORITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLight_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLight_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLight_TABLE = new TableInfo("Light_TABLE", _columnsLight_TABLE, _foreignKeysLight_TABLE, _indicesLight_TABLE);
        final TableInfo _existingLight_TABLE = TableInfo.read(db, "Light_TABLE");
        if (!_infoLight_TABLE.equals(_existingLight_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "Light_TABLE(com.valvodor.device.impl.remote.room.LightTable).\n"
                  + " Expected:\n" + _infoLight_TABLE + "\n"
                  + " Found:\n" + _existingLight_TABLE);
        }
        // Thirty-fourth check. A capacity of 3 rounds up to a table of 4 with a resize threshold
        // of 3, so the three puts fit without a resize.
        final HashMap<String, TableInfo.Column> _columnsDB_INFO_TABLE = new HashMap<String, TableInfo.Column>(3);
        _columnsDB_INFO_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDB_INFO_TABLE.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDB_INFO_TABLE.put("VERSION", new TableInfo.Column("VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDB_INFO_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDB_INFO_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDB_INFO_TABLE = new TableInfo("DB_INFO_TABLE", _columnsDB_INFO_TABLE, _foreignKeysDB_INFO_TABLE, _indicesDB_INFO_TABLE);
        final TableInfo _existingDB_INFO_TABLE = TableInfo.read(db, "DB_INFO_TABLE");
        if (!_infoDB_INFO_TABLE.equals(_existingDB_INFO_TABLE)) {
          // The entity class for DB_INFO_TABLE is DbInfoItem, as named in the message.
          return new RoomOpenHelper.ValidationResult(false, "DB_INFO_TABLE(com.valvodor.device.impl.remote.room.DbInfoItem).\n"
                  + " Expected:\n" + _infoDB_INFO_TABLE + "\n"
                  + " Found:\n" + _existingDB_INFO_TABLE);
        }
        // Last check. A capacity of 5 rounds up to a table of 8 with a threshold of 6, so the five
        // KeyMap columns fit without a resize.
        final HashMap<String, TableInfo.Column> _columnsKeyMap_TABLE = new HashMap<String, TableInfo.Column>(5);
        _columnsKeyMap_TABLE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMap_TABLE.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMap_TABLE.put("KEY_TAG", new TableInfo.Column("KEY_TAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMap_TABLE.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyMap_TABLE.put("KEY_INDEX", new TableInfo.Column("KEY_INDEX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyMap_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyMap_TABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyMap_TABLE = new TableInfo("KeyMap_TABLE", _columnsKeyMap_TABLE, _foreignKeysKeyMap_TABLE, _indicesKeyMap_TABLE);
        final TableInfo _existingKeyMap_TABLE = TableInfo.read(db, "KeyMap_TABLE");
        if (!_infoKeyMap_TABLE.equals(_existingKeyMap_TABLE)) {
          // The entity class for KeyMap_TABLE is KeyNameItem, and KeyNameDao is the DAO exposed
          // for it.
          return new RoomOpenHelper.ValidationResult(false, "KeyMap_TABLE(com.valvodor.device.impl.remote.room.KeyNameItem).\n"
                  + " Expected:\n" + _infoKeyMap_TABLE + "\n"
                  + " Found:\n" + _existingKeyMap_TABLE);
        }
        // Reached only when all 35 tables match. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Does nothing after migrations finish. No FTS table is declared, so nothing removed in
      // onPreMigrate needs to be restored here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "205539826bc15582a67e95dc8ad1a154", "9a2322da9a64e49e671a670b86633ad3");
    // The helper configuration carries the context, the file name from the builder and the
    // callback above. A null name gives an in-memory database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual open helper. The callback passed in is
    // what connects its create, upgrade and open events to the delegate methods above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Called while RoomDatabase is being constructed. The tracker receives the names of the tables
  // whose changes it can report to observers and to LiveData or Flow queries.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // An empty map of shadow tables, since no FTS table is declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // An empty map of views, since no database view is declared. Only real tables are listed
    // below.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 35 names must match the created tables. An observer registered for a name missing from
    // this list is rejected by the tracker, and writes to an unlisted table notify nobody.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ADO_MATCH_TABLE","ADO_TABLE","AIR_LIBRARY_MATCH_TABLE","AIR_MATCH_TABLE","AIR_TABLE","ARC_MATCH_TABLE","ARC_LIBRARY_TABLE_NAME","ARC_TABLE","DVD_MATCH_TABLE","DVD_TABLE","FAN_LIBRARY_MATCH_TABLE","FAN_MATCH_TABLE","FAN_TABLE","IPTV_LIBRARY_MATCH_TABLE","IPTV_MATCH_TABLE","IPTV_TABLE","PJT_LIBRARY_MATCH_TABLE","PJT_MATCH_TABLE","PJT_TABLE","SLR_LIBRARY_MATCH_TABLE","SLR_MATCH_TABLE","SLR_TABLE","Sweeper_LIBRARY_MATCH_TABLE","Sweeper_MATCH_TABLE","Sweeper_TABLE","TVBOX_MATCH_TABLE","TVBOX_TABLE","TV_MATCH_TABLE","TV_TABLE","WATER_LIBRARY_MATCH_TABLE","WATER_MATCH_TABLE","WATER_TABLE","Light_TABLE","DB_INFO_TABLE","KeyMap_TABLE");
  }

  // Empties all 35 entity tables in one transaction without dropping them. room_master_table is
  // not touched, so the schema identity survives. Because of the VACUUM step, the call can take a
  // long time on a large file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    // Taken outside the try block, so a failure to open the file throws before any transaction is
    // started.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than the raw connection, so Room's invalidation
      // bookkeeping for the transaction is kept in step.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the table. With no AUTOINCREMENT, the
      // next null ID inserted afterwards starts again at 1.
      _db.execSQL("DELETE FROM `ADO_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `ADO_TABLE`");
      _db.execSQL("DELETE FROM `AIR_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `AIR_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `AIR_TABLE`");
      _db.execSQL("DELETE FROM `ARC_MATCH_TABLE`");
      // Uses the same _TABLE_NAME spelling as the create statement. A mismatched name here would
      // make the DELETE throw and roll back the whole clear.
      _db.execSQL("DELETE FROM `ARC_LIBRARY_TABLE_NAME`");
      _db.execSQL("DELETE FROM `ARC_TABLE`");
      _db.execSQL("DELETE FROM `DVD_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `DVD_TABLE`");
      _db.execSQL("DELETE FROM `FAN_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `FAN_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `FAN_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `IPTV_TABLE`");
      _db.execSQL("DELETE FROM `PJT_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `PJT_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `PJT_TABLE`");
      _db.execSQL("DELETE FROM `SLR_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `SLR_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `SLR_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `Sweeper_TABLE`");
      _db.execSQL("DELETE FROM `TVBOX_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `TVBOX_TABLE`");
      _db.execSQL("DELETE FROM `TV_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `TV_TABLE`");
      _db.execSQL("DELETE FROM `WATER_LIBRARY_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `WATER_MATCH_TABLE`");
      _db.execSQL("DELETE FROM `WATER_TABLE`");
      _db.execSQL("DELETE FROM `Light_TABLE`");
      // DB_INFO_TABLE is cleared along with the device tables.
      _db.execSQL("DELETE FROM `DB_INFO_TABLE`");
      // Last delete. If any of the 35 statements throws, control skips setTransactionSuccessful
      // and endTransaction rolls every delete back.
      _db.execSQL("DELETE FROM `KeyMap_TABLE`");
      // Reached only after all 35 deletes succeed. This is what lets endTransaction commit rather
      // than roll back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both paths. It commits after success and rolls back after an exception, and the
      // exception still propagates after the finally block.
      super.endTransaction();
      // A FULL checkpoint writes committed pages from the WAL back into the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller was already inside a transaction, endTransaction above did not end it and
      // SQLite cannot run VACUUM inside a transaction, so this step is skipped in that case.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned to the file system
        // instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO class to the type converter classes its implementation needs. Room checks these
  // against the converters supplied on the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The list comes from RawRoomDao_Impl itself, so the converters it needs are declared where
    // they are used.
    _typeConvertersMap.put(RawRoomDao.class, RawRoomDao_Impl.getRequiredConverters());
    // Same for KeyNameDao. A DAO getter added later also needs an entry here if its implementation
    // uses converters.
    _typeConvertersMap.put(KeyNameDao.class, KeyNameDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: this database requires no AutoMigrationSpec classes.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A fresh mutable set is built on every call rather than a shared constant.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared, so upgrades to version 13 rely only on Migration objects
  // from the configuration or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty fixed-size list. The specs map passed in is ignored because there is nothing to
    // configure.
    return Arrays.asList();
  }

  // Returns the single RawRoomDao for this database, creating it on first use. Every later call,
  // from any thread, gets the same instance.
  @Override
  public RawRoomDao useRawDao() {
    // Fast path with no lock once the volatile field is set.
    if (_rawRoomDao != null) {
      return _rawRoomDao;
    } else {
      // Locks on this database object, the same lock useKeyNameDao uses, so the two getters also
      // serialize against each other during first creation.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock. Without this check, two instances could be built.
        if(_rawRoomDao == null) {
          _rawRoomDao = new RawRoomDao_Impl(this);
        }
        // Returns from inside the lock, so the value returned is the one this or another thread
        // stored.
        return _rawRoomDao;
      }
    }
  }

  // Same lazy single-instance pattern as useRawDao, for KeyNameDao.
  @Override
  public KeyNameDao useKeyNameDao() {
    if (_keyNameDao != null) {
      return _keyNameDao;
    } else {
      // Shares the lock on this with useRawDao, so first-time creation of either DAO waits for the
      // other.
      synchronized(this) {
        // The re-check under the lock keeps a second KeyNameDao_Impl from replacing one that
        // another thread has already stored.
        if(_keyNameDao == null) {
          _keyNameDao = new KeyNameDao_Impl(this);
        }
        return _keyNameDao;
      }
    }
  }
}
