/*
 * Stores plug mini electricity records per mac and reads them newest first, with bulk insert and
 * deletes per device or per record time.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvodor.device.impl.plugmini.bean.PlugMiniServiceData

@Dao
interface PlugMiniDataDao {

    @Query("SELECT * FROM plug_mini_elec_data where mac = :mac order by dataTime DESC")
    fun getAllElec(mac: String): List<PlugMiniServiceData>

    /**
     * Runs the batch in one transaction and returns one row id per item, in list order.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPTwoElecData(itemList: List<PlugMiniServiceData>): List<Long>

    @Query("delete FROM plug_mini_elec_data where mac = :mac")
    fun clearPTwoData(mac:String)

    @Query("delete FROM plug_mini_elec_data where mac = :deviceMac and dataTime in (:dataTimes)")
    fun deleteServiceData(deviceMac: String, vararg dataTimes: Long)
}
