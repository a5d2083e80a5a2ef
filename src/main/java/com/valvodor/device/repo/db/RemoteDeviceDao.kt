/*
 * Looks up and deletes remote devices by mac, family group, parent hub, type or name. Only
 * getAllInFamily and getByIdListInFamily default to the current family from FamilyManager. Every
 * other query takes its filter explicitly or has none.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.RemoteDevice

@Dao
interface RemoteDeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg devices: RemoteDevice)

    /**
     * Matches on mac only, across all families, and returns null when no row exists.
     */
    @Query("select * from RemoteDevice where mac = :remoteID")
    fun getById(remoteID: String): RemoteDevice?

    @Query("select * from RemoteDevice where group_id IN (:groupIdList)")
    fun getAllInFamilies(vararg groupIdList: String): List<RemoteDevice>

    @Query("select * from RemoteDevice where group_id = :groupId")
    fun getAllInFamily(groupId: String = FamilyManager.getCurFamilyId()): List<RemoteDevice>

    @Query("select * from RemoteDevice")
    fun getAll(): MutableList<RemoteDevice>

    @Query("select * from RemoteDevice where mac in (:idList)")
    fun getByIdList(vararg idList: String): List<RemoteDevice>

    /**
     * groupId comes first and has a default, so a positional first string binds to groupId. To use
     * the default group, pass the ids by name, as idList = *ids.
     */
    @Query("select * from RemoteDevice where group_id = :groupId and mac in (:idList)")
    fun getByIdListInFamily(groupId: String = FamilyManager.getCurFamilyId(), vararg idList: String): List<RemoteDevice>

    @Query("select * from RemoteDevice where parent_mac = :parentHubMac")
    fun getByParentMac(parentHubMac: String): MutableList<RemoteDevice>

    /**
     * Type codes here are integers, while PhysicalDeviceDao.getByType takes strings.
     */
    @Query("select * from RemoteDevice where parent_mac = :parentMac and type in (:typeList)")
    fun getByType(parentMac: String, vararg typeList: Int): List<RemoteDevice>

    /**
     * Partial matches need wildcards supplied by the caller.
     */
    @Query("select * from RemoteDevice where name like :deviceName")
    fun getDeviceByName(deviceName: String): List<RemoteDevice>

    @Query("select * from RemoteDevice where name like :name and type = :type")
    fun getByNameAndType(name: String, type: Int): List<RemoteDevice>

    @Query("delete from RemoteDevice where mac in (:idList)")
    fun deleteByIdList(vararg idList: String)

    @Query("delete from RemoteDevice where group_id in (:groupIdList)")
    fun clearDevicesInFamily(vararg groupIdList: String)

    /**
     * Keeps only devices in the listed groups and removes the rest.
     */
    @Query("delete from RemoteDevice where group_id not in (:groupIdList)")
    fun clearDevicesNotInFamily(vararg groupIdList: String)

    /**
     * Keeps only the listed remote macs and deletes every other row.
     */
    @Query("delete from RemoteDevice where mac not in (:remoteID)")
    fun clearDevicesNotInIdList(vararg remoteID: String)

    @Query("delete from RemoteDevice")
    fun clear()
}
