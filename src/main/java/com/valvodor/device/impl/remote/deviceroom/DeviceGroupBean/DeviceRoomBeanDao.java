/*
 * Declares the Room queries for the DeviceRoom table: room lists by groupID, every room for a
 * groupUseID, a single room by group and room id, plus inserts, updates and deletes. Flowable
 * results re-emit on each table change. getDeviceRoomList returns the same rows as getItems, but
 * only once and on the calling thread.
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
public interface DeviceRoomBeanDao {

    @Query("Select * From DeviceRoom where groupID = :groupId")
    Flowable<List<DeviceRoomBean>> getItems(String groupId);

    /**
     * Filters on the groupUseID column, not groupID, so the argument is matched against that
     * column and the list spans every group.
     */
    @Query("Select * From DeviceRoom where groupUseID = :groupId")
    Flowable<List<DeviceRoomBean>> getAllItems(String groupId);

    @Query("Select * FROM DeviceRoom WHERE groupID = :groupId and roomID = :id")
    Flowable<DeviceRoomBean> queryItem(String groupId, String id);

    @Query("Select * From DeviceRoom where groupID = :groupId")
    List<DeviceRoomBean> getDeviceRoomList(String groupId);

    @Insert
    void insertDeviceRoom(DeviceRoomBean... deviceRoomBean);

    @Insert
    void insertDeviceRooms(ArrayList<DeviceRoomBean> deviceRoomBean);

    /**
     * Delete the DeviceRoom
     */
    @Delete
    void deleteDeviceRoom(DeviceRoomBean... deviceRoomBeans);

    /**
     * Delete DeviceRoom
     */
    @Query("Delete From DeviceRoom where roomID IN (:id)")
    void deleteDeviceRoom(String... id);

    /**
     * Update data
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDeviceRoom(DeviceRoomBean... deviceRoomBeans);


    //clear data
    @Query("Delete From DeviceRoom")
    void clearDeviceRoom();

}
