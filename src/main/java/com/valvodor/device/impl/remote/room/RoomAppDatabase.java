package com.valvodor.device.impl.remote.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valvodor.device.impl.remote.room.remotedao.RawRoomDao;

/**
 * The IR code library (brands, models and codes per remote type, key names), IRLibaray.db. The
 * splash screen copies the bundled file from the assets before this is opened.
 */
@Database(entities = {AdoMatchTable.class, AdoTable.class, ApLibraryMatchTable.class, ApMatchTable.class, ApTable.class,
        ArcMatchTable.class, ArcLibraryMatchTable.class, ArcTable.class, DvdMatchTable.class, DvdTable.class,
        FanLibraryMatchTable.class, FanMatchTable.class, FanTable.class, IptvLibraryMatchTable.class, IptvMatchTable.class,
        IptvTable.class, PjtLibraryMatchTable.class, PjtMatchTable.class, PjtTable.class, SlrLibraryMatchTable.class,
        SlrMatchTable.class, SlrTable.class, SweeperLibraryMatchTable.class, SweeperMatchTable.class, SweeperTable.class,
        TvBoxMatchTable.class, TvBoxTable.class, TvMatchTable.class, TvTable.class, WaterLibraryMatchTable.class,
        WaterMatchTable.class, WaterTable.class, LightTable.class, DbInfoItem.class, KeyNameItem.class},
        version = 13, exportSchema = false)
public abstract class RoomAppDatabase extends RoomDatabase {
    private static volatile RoomAppDatabase INSTANCE;

    public abstract RawRoomDao useRawDao();

    public abstract KeyNameDao useKeyNameDao();

    /**
     * One shared instance, built on the first call. Callers query it on the main thread.
     */
    public static RoomAppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (RoomAppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), RoomAppDatabase.class, "IRLibaray.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
