/*
 * Stores execution log rows and looks them up for one device or for the child devices attached to
 * a parent.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.DeviceExecLog

@Dao
interface DeviceExecLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg logs: DeviceExecLog)

    @Query("select * from device_exec_log where device_id = :deviceId")
    fun getDeviceLog(deviceId: String): List<DeviceExecLog>

    /**
     * Collects the logs of children, meaning Physical_Device rows with type_module 1 whose
     * parent_mac equals deviceId.
     */
    @Query("select * from device_exec_log where device_id in (select mac from Physical_Device where type_module = 1 and parent_mac = :deviceId)")
    fun getParentDeviceLog(deviceId: String): List<DeviceExecLog>

    /**
     * Uses the same child lookup, but selects the children by parent_type instead of type_module.
     */
    @Query("select * from device_exec_log where device_id in (select mac from Physical_Device where parent_type in ('CP170B') and parent_mac = :deviceId)")
    fun getCeilingDeviceLog(deviceId: String): List<DeviceExecLog>

    @Query("select * from device_exec_log where mac = :itemId")
    fun getById(itemId: String): DeviceExecLog?
}
