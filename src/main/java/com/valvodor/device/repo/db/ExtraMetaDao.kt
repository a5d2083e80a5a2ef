/*
 * Keeps named metadata entries per device, addressed by simplifyMac and meta_name, with lookups
 * and deletes by device, by name or by both.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.ExtraMeta

@Dao
interface ExtraMetaDao {

    /**
     * Conflicting rows are replaced, so inserting an existing entry overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg dataList: ExtraMeta)

    @Query("select * from extra_meta where simplifyMac = :simplifyMac")
    fun getByDeviceId(simplifyMac: String): List<ExtraMeta>

    @Query("select * from extra_meta where meta_name = :name")
    fun getByName(name: String): MutableList<ExtraMeta>


    /**
     * Returns null when the device has no entry of that name; if several rows match, Room returns
     * the first.
     */
    @Query("select * from extra_meta where simplifyMac = :simplifyMac and meta_name = :metaName")
    fun getMetaData(simplifyMac: String, metaName: String): ExtraMeta?

    @Query("delete from extra_meta where simplifyMac = :simplifyMac and meta_name in (:metaNames)")
    fun deleteSomeInfo(simplifyMac: String, vararg metaNames: String)

    /**
     * Removes one named entry, while deleteSomeInfo above removes several names in one statement.
     */
    @Query("delete from extra_meta where simplifyMac = :simplifyMac and meta_name = :metaName")
    fun delete(simplifyMac: String, metaName: String)

    @Query("delete from extra_meta where simplifyMac = :simplifyMac")
    fun deleteByDeviceId(simplifyMac: String)

    /**
     * This list overload clears the entries of many devices in one statement.
     */
    @Query("delete from extra_meta where simplifyMac in (:simplifyMac)")
    fun deleteByDeviceId(simplifyMac: List<String>)
}
