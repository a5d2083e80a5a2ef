package com.valvodor.devicemodel.database.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * deviceId is matched as an exact string. removeByDeviceId deletes across all users, while the
 * other queries are scoped by userId.
 */
@Dao
interface PropertyDataDao {

    /**
     * get one property of a device for a user
     *
     * @param userId
     * @param deviceId
     * @param propertyId
     * @return if not found return NULL
     */
    @Query("SELECT * FROM property_data where userId= :userId and deviceId =:deviceId and propertyId=:propertyId  LIMIT 1")
    fun getProperty(userId: String, deviceId: String, propertyId: String): PropertyData?

    /**
     * replace propertyData list
     *
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setProperties(propertyDataList: List<PropertyData>)

    /**
     * get all properties of a user that did not fail to upload
     *
     * @param userId
     */
    @Query("SELECT * FROM property_data where userId =:userId and uploadFailed != 1 ")
    fun getPropertiesByUser(userId: String): List<PropertyData>


    /**
     * Counterpart of getPropertiesByUser that returns only rows with uploadFailed = 1. Room
     * returns an empty list when nothing matches.
     */
    @Query("SELECT * FROM property_data where userId =:userId and uploadFailed = 1")
    fun getUploadFailedProperties(userId: String): List<PropertyData>

    /**
     * remove by deviceId
     *
     * @param deviceId
     */
    @Query("DELETE FROM property_data where deviceId in (:deviceId)")
    fun removeByDeviceId(deviceId: List<String>)

}
