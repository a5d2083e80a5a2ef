/*
 * Declares Room access to Wo_Timer_TABLE: insert with replace-on-conflict, update and delete
 * matched by primary key, load all rows or rows for one hub_mac, wipe the table, and run raw
 * queries once or as a Flowable stream.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TimerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimer(WoTimerItem... woTimerItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTimer(List<WoTimerItem> woTimerItemList);

    @Update
    void updateTimer(WoTimerItem... woTimerItems);

    @Delete
    void deleteTimer(WoTimerItem... woTimerItems);

    @Query("select * from Wo_Timer_TABLE")
    List<WoTimerItem> loadAll();

    /**
     * The = comparison needs an exact match, so a null mac matches no rows, because SQL comparison
     * with NULL is never true.
     */
    @Query("select * from Wo_Timer_TABLE where hub_mac = :mac")
    List<WoTimerItem> loadAllByHubMac(String mac);

    /**
     * 清除表内部记录
     */
    @Query("delete from Wo_Timer_TABLE")
    void clearKeyTable();

    /**
     * 万能搜索
     */
    @RawQuery
    List<WoTimerItem> rawQuery(SupportSQLiteQuery query);

    /**
     * observedEntities makes the Flowable emit again whenever Wo_Timer_TABLE changes, since Room
     * cannot see which tables a raw query reads.
     */
    @RawQuery(observedEntities = WoTimerItem.class)
    Flowable<List<WoTimerItem>> rawRxQuery(SupportSQLiteQuery query);
}
