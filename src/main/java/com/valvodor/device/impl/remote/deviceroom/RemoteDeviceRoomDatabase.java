/*
 * Holds the Room database that stores remote-control devices, their keys, air-conditioner states,
 * timers, and device groups and rooms in the file remote_device.db. getRemoteDeviceDatabase builds
 * one shared instance on the first call and registers a chain of Migration objects, each moving
 * the schema up by one version from 4 upward. Room runs the steps in order from whatever version
 * is on disk, so a file at version 20 runs 20→21, then 21→22, and so on. destroyInstance clears
 * the cached reference so the next call builds a new instance. The remaining overrides hand close
 * and raw queries straight to RoomDatabase.
 */
package com.valvodor.device.impl.remote.deviceroom;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Abstract because Room generates the concrete subclass and the DAO implementations at build time;
 * callers reach it through getRemoteDeviceDatabase.
 */
public abstract class RemoteDeviceRoomDatabase extends RoomDatabase {
    private final static String TAG = "RemoteDeviceRoomDatabase";
    /**
     * Room generates the body, which returns the DAO bound to this database for the
     * air-conditioner table.
     */
    public abstract RemoteAirDao useRemoteAirDao();
    /**
     * Process-wide cache set by getRemoteDeviceDatabase and cleared by destroyInstance; null means
     * the next request builds a new database.
     */
    private static RemoteDeviceRoomDatabase INSTANCE;

    /**
     * Adds the air-conditioner state table to version 4 files; IF NOT EXISTS makes the step a
     * no-op when the table is already present. At this version parentID is an INTEGER.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "Remote_Air_TABLE" + " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`parentID` INTEGER NOT NULL, `createTime` TEXT, "
                    + "`temperature` INTEGER NOT NULL, `rate` INTEGER NOT NULL, "
                    + "`diretion` INTEGER NOT NULL, `diretionAuto` INTEGER NOT NULL, "
                    + "`mode` INTEGER NOT NULL, `power` INTEGER NOT NULL)");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping and recreating the three tables discards every row they held. In the new
            // layouts parentID is TEXT in the key and air tables, and the device table is keyed on
            // the text remoteID.
            database.execSQL("DROP TABLE " + "Remote_Device_TABLE");
            database.execSQL("DROP TABLE " + "Remote_Air_TABLE");
            database.execSQL("DROP TABLE " + "Remote_Key_TABLE");

            // Because remoteID is the primary key, two devices with the same remoteID cannot
            // coexist.
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "Remote_Device_TABLE"
                    + " (`SERIAL` INTEGER NOT NULL, `remoteID` TEXT NOT NULL, `BRAND_CN` TEXT, `BRAND_EN` TEXT, "
                    + "`MODEL` TEXT, `PINYIN` TEXT, `CODE` BLOB, `parentHubMac` TEXT, `userName` TEXT, "
                    + "`createTime` TEXT, `matchMethod` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, "
                    + "`deviceName` TEXT, PRIMARY KEY(`remoteID`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "Remote_Key_TABLE" + " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`CODE` BLOB, `parentID` TEXT, `createTime` TEXT, `keyName` TEXT, "
                    + "`keyX` INTEGER NOT NULL, `keyY` INTEGER NOT NULL, `resID` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "Remote_Air_TABLE" + " (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`parentID` TEXT, `createTime` TEXT, "
                    + "`temperature` INTEGER NOT NULL, `rate` INTEGER NOT NULL, "
                    + "`diretion` INTEGER NOT NULL, `diretionAuto` INTEGER NOT NULL, "
                    + "`mode` INTEGER NOT NULL, `power` INTEGER NOT NULL)");
        }
    };

    /**
     * Adds the timer table keyed by timerID; utcTime and able are NOT NULL with no default, so
     * every insert must supply them.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(" CREATE TABLE IF NOT EXISTS "
                    + "WonderLabs_Timer_TABLE"
                    + "(`userName`TEXT, `timerID`TEXT NOT NULL, "
                    + "`fixedDate`TEXT,"
                    + "`createTime`TEXT, "
                    + "`hubMac`TEXT, "
                    + "`sn`TEXT, "
                    + "`utcTime`INTEGER NOT NULL, "
                    + "`able`INTEGER NOT NULL, "
                    + "`timerDetailList`TEXT, "
                    + "`repeatDay`TEXT, "
                    + "PRIMARY KEY(`timerID`))");

        }
    };

    /**
     * Appends five nullable TEXT columns, so existing device rows read NULL in each until they are
     * written.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN HXD_INDEX TEXT");
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN AC_TYPE TEXT");
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN CODE_TYPE TEXT");
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN KEY_MAP TEXT");
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN PRIORITY TEXT");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN keyDetail TEXT");
        }
    };

    /**
     * Existing rows receive 12 in dbVersion; the DEFAULT is what lets SQLite add a NOT NULL column
     * to a table that already has rows.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE " + "Remote_Device_TABLE" +
                    " ADD COLUMN dbVersion INTEGER NOT NULL default 12");
        }
    };

    /**
     * This and the other empty migrations change no schema. They give Room a continuous step for
     * each version number, so it can advance the stored version instead of failing to find a path
     * when opening the file.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    /**
     * Existing devices get the text no_sn in the new sn column; later inserts must supply a
     * non-null value or take the default.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `sn` TEXT NOT NULL DEFAULT 'no_sn'");
        }
    };

    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            //给遥控器表添加是否适配学习 (默认是适配)
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `unLearnKeyEnable` INTEGER NOT NULL default 1");
            // Creates the group and room tables, each keyed by its text ID, with groupCreateTime
            // and timeStamp defaulting to 0 for rows that omit them.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Device_Group_TABLE` (`location` TEXT , `groupUseID` TEXT , `groupUserName` TEXT, `identity` TEXT, `groupID` TEXT NOT NULL,`groupName` TEXT , `groupCreateTime` INTEGER NOT NULL default 0,`roomIdListString` TEXT, PRIMARY KEY(`groupID`) )");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Device_Room_TABLE` (`groupID` TEXT , `roomID` TEXT NOT NULL, `roomName` TEXT, `timeStamp` INTEGER NOT NULL default 0, `sortArraydata` TEXT , `groupUseID` TEXT,PRIMARY KEY(`roomID`))");
            // The four columns added here link each remote to a group and a room by ID and keep
            // copies of their names; all are nullable, so older remotes start with no group or
            // room.
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteGroupID` TEXT");
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteRoomID` TEXT");
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `groupName` TEXT");
            db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `roomName` TEXT");
        }
    };

    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };
    /**
     * Adds the vibration flag with 1 for existing rows. The 30→31 and 33→34 steps repeat the same
     * ALTER. Once the column exists, SQLite rejects a repeated ADD COLUMN with a duplicate-column
     * error, and each catch block absorbs it so the chain keeps going.
     */
    private static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            try {
                db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteVibration` INTEGER NOT NULL default 1");
            } catch (Exception e) {
            }
        }
    };
    private static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
        }
    };

    private static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
//添加震动 默认开启
            try {
                // Unlike the 28→29 step, a failure here prints its stack trace instead of passing
                // silently; either way the migration returns normally.
                db.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteVibration` INTEGER NOT NULL default 1");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    private static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

        }
    };
    private static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //添加震动 默认开启
            try {
                // A file that passed through 28→29 or 30→31 already has the column, so here the
                // ALTER throws and only the stack trace is printed.
                database.execSQL("ALTER TABLE `Remote_Device_TABLE` ADD COLUMN `remoteVibration` INTEGER NOT NULL default 1");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Returns the cached instance and builds it only when INSTANCE is null, so the Context
     * argument matters only on that first call.
     */
    public static RemoteDeviceRoomDatabase getRemoteDeviceDatabase(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, RemoteDeviceRoomDatabase.class, "remote_device.db")
                    .allowMainThreadQueries() // todo 主线程加载，会影响UI
                    .addMigrations(MIGRATION_4_5
                            , MIGRATION_5_6
                            , MIGRATION_6_7
                            , MIGRATION_7_8
                            , MIGRATION_8_9
                            , MIGRATION_9_10
                            , MIGRATION_10_11
                            , MIGRATION_11_12
                            , MIGRATION_12_13
                            , MIGRATION_13_14
                            , MIGRATION_14_15
                            , MIGRATION_15_16
                            , MIGRATION_16_17
                            , MIGRATION_17_18
                            , MIGRATION_18_19
                            , MIGRATION_19_20
                            , MIGRATION_20_21
                            , MIGRATION_21_22
                            , MIGRATION_22_23
                            , MIGRATION_23_24
                            , MIGRATION_24_25
                            , MIGRATION_25_26
                            , MIGRATION_26_27
                            , MIGRATION_27_28
                            , MIGRATION_28_29
                            , MIGRATION_29_30
                            , MIGRATION_30_31
                            , MIGRATION_31_32
                            , MIGRATION_32_33
                            , MIGRATION_33_34
                    )
                    .build();

        }
        return INSTANCE;
    }

    /**
     * Only drops the reference. The old instance is not closed here, and the next
     * getRemoteDeviceDatabase call opens a fresh one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Delegates unchanged to RoomDatabase. INSTANCE is left as it is, so getRemoteDeviceDatabase
     * keeps returning this object after it has been closed.
     */
    @Override
    public void close() {
        super.close();
    }

    /**
     * Raw SQL with bind arguments goes straight through; the caller receives the Cursor and must
     * close it.
     */
    @Override
    public Cursor query(String query, Object[] args) {
        return super.query(query, args);
    }

    /**
     * Same pass-through for a prebuilt SupportSQLiteQuery, whose own bindings are applied by
     * RoomDatabase.
     */
    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return super.query(query);
    }
}
