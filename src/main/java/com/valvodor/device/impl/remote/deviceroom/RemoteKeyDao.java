/*
 * Declares Room access to Remote_Key_TABLE: load rows by parentID or all at once, insert with
 * replace-on-conflict, update, delete, clear, and run caller-built raw queries, either once or as
 * a stream.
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
public interface RemoteKeyDao {

    @Query("select * from Remote_Key_TABLE where parentID = :parentId")
    List<RemoteKeyItem> loadAllRemoteKeyByParentId(String parentId);

    /**
     * Runs the same query as the list method, but Room returns only the first matching row, or
     * null when none match.
     */
    @Query("select * from Remote_Key_TABLE where parentID = :parentId")
    RemoteKeyItem getSingleItemByParentId(String parentId);

    /**
     * A row whose ID matches an existing one replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteKey(RemoteKeyItem... remoteKeys);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteKey(List<RemoteKeyItem> remoteKeys);

    @Update
    void updateRemoteKey(RemoteKeyItem... remoteKeys);

    @Delete
    void deleteRemoteKey(RemoteKeyItem... remoteKeys);

    @Query("select * from Remote_Key_TABLE")
    List<RemoteKeyItem> loadAllKey();

    @Query("delete from Remote_Key_TABLE")
    void clearKeyTable();

    /**
     * 万能搜索
     */
    @RawQuery
    List<RemoteKeyItem> rawQuery(SupportSQLiteQuery query);
    /**
     * Room cannot tell which tables a raw query reads, so observedEntities makes the Flowable emit
     * a fresh list whenever Remote_Key_TABLE changes.
     */
    @RawQuery(observedEntities = RemoteKeyItem.class)
    Flowable<List<RemoteKeyItem>> rawRxQuery(SupportSQLiteQuery query);
}
