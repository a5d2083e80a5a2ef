/*
 * Declares the Room queries for the DeviceGroup table: reactive reads filtered by groupUseID or
 * groupID, a blocking single-group lookup, and inserts, updates and deletes by entity or by id.
 * Flowable results re-emit whenever the table changes, while the non-Flowable methods run
 * synchronously on the caller's thread.
 */
package com.valvodor.device.impl.remote.deviceroom.DeviceGroupBean;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DeviceGroupBeanDao {

    @Query("Select * From DeviceGroup where groupUseID = :userId")
    Flowable<List<DeviceGroup>> getItems(String userId);

    /**
     * There is no ORDER BY, so when several groups share a groupUseID the query does not fix which
     * one comes back; it returns null when none match.
     */
    @Query("Select * From DeviceGroup where groupUseID = :userId limit 1")
    DeviceGroup queryCurGroup(String userId);

    @Query("Select * FROM DeviceGroup WHERE groupID = :id")
    Flowable<DeviceGroup> queryItem(String id);

    @Insert
    void insertDeviceGroup(DeviceGroup... deviceGroupList);

    @Insert
    void insertDeviceGroups(ArrayList<DeviceGroup> deviceGroupList);

    /**
     * Delete the DeviceGroup
     */
    @Delete
    void deleteDeviceGroup(DeviceGroup... deviceGroupList);

    /**
     * Delete DeviceGroup
     */
    @Query("Delete From DeviceGroup where groupID IN (:id)")
    void deleteDeviceGroup(String... id);

    /**
     * Update data
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDeviceGroup(DeviceGroup... deviceGroupList);


    //clear data
    @Query("Delete From DeviceGroup")
    void clearDeviceGroup();

}
