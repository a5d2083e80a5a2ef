/*
 * Queries and deletes physical devices either by owner account or by family group. Default
 * arguments call FamilyManager at the moment of each call, so results follow whichever family is
 * current then. Callers can pass explicit ids to query a different owner or group.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice

@Dao
interface PhysicalDeviceDao {

    /**
     * Replace on conflict overwrites an existing device row with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg devices: PhysicalDevice)

    /**
     * Filters by owner_id, while getAllInFamily filters by group_id, so the two can return
     * different sets.
     */
    @Query("select * from Physical_Device where owner_id = :curUserId")
    fun getAllInCurAccount(curUserId: String = FamilyManager.getCurFamilyOwnerId()): List<PhysicalDevice>

    @Query("select * from Physical_Device where group_id = :groupId")
    fun getAllInFamily(groupId: String = FamilyManager.getCurFamilyId()): List<PhysicalDevice>


    /**
     * Returns null when the mac exists only under a different owner; getByIdWithOutOwnerUserId
     * below skips that check.
     */
    @Query("select * from Physical_Device where mac = :deviceMac and owner_id = :curUserId")
    fun getById(deviceMac: String, curUserId: String = FamilyManager.getCurFamilyOwnerId()): PhysicalDevice?

    @Query("select * from Physical_Device where mac = :deviceMac")
    fun getByIdWithOutOwnerUserId(deviceMac: String): PhysicalDevice?

    @Query("select * from Physical_Device where sub_topic_hub = :topic and type_topic_hub <> ''")
    fun getHubBySubTopic(topic: String): PhysicalDevice?

    @Query("select * from Physical_Device where mac in (:idList) and owner_id = :curUserId")
    fun getByIdList(vararg idList: String, curUserId: String = FamilyManager.getCurFamilyOwnerId()): List<PhysicalDevice>

    /**
     * Because curUserId follows the vararg, it can only be overridden by naming it, as in
     * getByType(t1, t2, curUserId = id).
     */
    @Query("select * from Physical_Device where type in (:typeList) and owner_id = :curUserId")
    fun getByType(vararg typeList: String, curUserId: String = FamilyManager.getCurFamilyOwnerId()): List<PhysicalDevice>

    @Query("select * from Physical_Device where type in (:typeList)and group_id = :groupId")
    fun getByTypeInFamily(vararg typeList: String, groupId: String = FamilyManager.getCurFamilyId()): List<PhysicalDevice>

    @Query("select * from Physical_Device where mac = :deviceMac and group_id = :groupId")
    fun getOneInFamily(deviceMac: String, groupId: String = FamilyManager.getCurFamilyId()): PhysicalDevice?

    @Query("select * from Physical_Device order by display_order")
    fun getAllDevices(): MutableList<PhysicalDevice>

    /**
     * LIKE matches the text as given unless the caller adds % or _ wildcards, so a substring
     * search needs "%name%".
     */
    @Query("select * from Physical_Device where name like :deviceName")
    fun getDevicesByName(deviceName: String): List<PhysicalDevice>

    @Query("delete from Physical_Device where mac in (:idList)")
    fun deleteByIdList(vararg idList: String)

    @Query("delete from Physical_Device where group_id in (:groupIdList)")
    fun clearDevicesInFamily(vararg groupIdList: String)

    /**
     * Deletes every device whose mac is absent from the list, keeping only the listed ones.
     */
    @Query("delete from Physical_Device where mac not in (:deviceList)")
    fun clearDevicesNotInIdList(vararg deviceList: String)

    @Query("delete from Physical_Device")
    fun clear()
}
