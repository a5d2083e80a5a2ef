/*
 * Room data-access interface for the ExecuteRecord table. It writes and removes ExecuteRecordItem
 * rows and reads them back filtered by user, device or scene and by a time window. The range reads
 * sort newest first in a subquery, then group by ID or SceneID and cap how many rows come back.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ExecuteRecordDao {

    /**
     * REPLACE means that a record whose ID already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExecuteRecord(ExecuteRecordItem... item);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateExecuteRecord(ExecuteRecordItem... item);

    @Delete
    void deleteExecuteRecord(ExecuteRecordItem... item);

    /**
     * Removes rows by primary key alone, so callers need only the ID strings and not whole
     * entities.
     */
    @Query("DELETE FROM ExecuteRecord WHERE ID IN (:itemIds)")
    void deleteExecuteRecord(String... itemIds);

    @Query("DELETE FROM ExecuteRecord")
    void clearExecuteRecord();

    /**
     * The parameters run user, start, end, device, which is not the order of the WHERE clause.
     * Both bounds are inclusive and at most 20 rows come back.
     */
    @Query("SELECT * FROM (SELECT * FROM EXECUTERECORD WHERE USERID = :userId AND DeviceID = :deviceId AND TIMESTAMP >= :timestamp AND TIMESTAMP <= :endTimestamp ORDER BY TIMESTAMP DESC) as a GROUP BY a.ID LIMIT 20")
    List<ExecuteRecordItem> getDeviceByIdAndTimestamp(String userId, long timestamp, long endTimestamp, String deviceId);

    /**
     * Uses the same inclusive window and 20-row cap as above but does not filter by user.
     */
    @Query("SELECT * FROM (SELECT * FROM EXECUTERECORD WHERE DeviceID = :deviceId AND TIMESTAMP >= :startTimestamp AND TIMESTAMP <= :endTimestamp ORDER BY TIMESTAMP DESC) as a GROUP BY a.ID LIMIT 20")
    List<ExecuteRecordItem> getDeviceByHubIdAndTimestamp(String deviceId, long startTimestamp, long endTimestamp);

    @Query("SELECT * FROM (SELECT * FROM EXECUTERECORD WHERE USERID = :userId AND SceneID = :sceneId ORDER BY TIMESTAMP DESC) as a GROUP BY a.ID LIMIT 100")
    List<ExecuteRecordItem> getScenesActionByScene(String userId, String sceneId);

    /**
     * Only an exact timestamp matches. In SQLite, NULL IS NOT '' is true, so rows with a NULL
     * SceneID also pass the scene filter.
     */
    @Query("SELECT * FROM EXECUTERECORD WHERE USERID = :userId AND SceneID IS NOT '' AND TIMESTAMP = :timestamp ORDER BY TIMESTAMP DESC")
    List<ExecuteRecordItem> getScenesByTimestamp(String userId, long timestamp);

    /**
     * Grouping by SceneID yields one row per scene in the window, with no row cap.
     */
    @Query("SELECT * FROM (SELECT * FROM EXECUTERECORD WHERE USERID = :userId AND SceneID IS NOT '' AND TIMESTAMP >= :startTimestamp AND TIMESTAMP <= :endTimestamp ORDER BY TIMESTAMP DESC) GROUP BY SceneID")
    List<ExecuteRecordItem> getScenesByEndTimestamp(String userId, long startTimestamp, long endTimestamp);

    /**
     * Returns at most one row: the newest scene record at or before the timestamp.
     */
    @Query("SELECT * FROM EXECUTERECORD WHERE USERID = :userId AND SceneID IS NOT '' AND TIMESTAMP <= :timestamp ORDER BY TIMESTAMP DESC LIMIT 1")
    List<ExecuteRecordItem> getDeviceByTimestamp(String userId, long timestamp);
}
