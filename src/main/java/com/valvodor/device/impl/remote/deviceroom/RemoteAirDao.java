/*
 * Room data-access interface for RemoteAirItem rows in the REMOTEAIRAL table. Writes replace on
 * conflict, the fixed reads skip rows marked deleted, and the raw queries run SQL built by the
 * caller.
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

@Dao()
public interface RemoteAirDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteAir(RemoteAirItem... remoteAir);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRemoteAir(List<RemoteAirItem> remoteAirItems);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateRemoteAir(RemoteAirItem... scene);

    @Delete
    void deleteRemoteAir(RemoteAirItem... scene);

    /**
     * IS NOT 1 keeps rows whose IS_DELETED is 0 or NULL. Results come in ascending parentId order.
     */
    @Query("SELECT * FROM REMOTEAIRAL WHERE IS_DELETED IS NOT 1 ORDER BY parentId ASC")
    List<RemoteAirItem> loadAllRemoteAirDesc();

    /**
     * Matches the argument against the deviceId column and returns null when no row matches.
     */
    @Query("SELECT * FROM REMOTEAIRAL WHERE deviceId = :parentId")
    RemoteAirItem getSingleItemByParentId(String parentId);

    /**
     * The argument is compared with the DISPLAYORDER column, and rows marked deleted are excluded.
     */
    @Query("SELECT * FROM REMOTEAIRAL WHERE DISPLAYORDER = :infraredType AND IS_DELETED IS NOT 1 ORDER BY PARENTID ASC")
    List<RemoteAirItem> loadAllRemoteAirByParentId(int infraredType);

    @RawQuery(observedEntities = RemoteAirItem.class)
    List<RemoteAirItem> rawQuery(SupportSQLiteQuery query);

    /**
     * Emits again whenever the RemoteAirItem table changes, because that table is declared through
     * observedEntities.
     */
    @RawQuery(observedEntities = RemoteAirItem.class)
    Flowable<List<RemoteAirItem>> rawRxQuery(SupportSQLiteQuery query);

}
