/*
 * Holds meter samples addressed by device mac and an integer data type. It offers oldest, newest,
 * counted and ranged reads, and deletes either a whole series or rows by id.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.MeterData

@Dao
interface MeterDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg dataList: MeterData)

    /**
     * Descending by time with limit 1 gives the newest sample, or null for an empty series.
     */
    @Query("SELECT * FROM Meter_Data where mac = :deviceMac and type = :dataType Order by time Desc limit 1")
    fun getLast(deviceMac: String, dataType: Int): MeterData?

    @Query("SELECT * FROM Meter_Data where mac = :deviceMac and type = :dataType Order by time limit 1")
    fun getFirst(deviceMac: String, dataType: Int): MeterData?

    @Query("SELECT count(*) FROM Meter_Data where mac = :deviceMac and type = :dataType")
    fun count(deviceMac: String, dataType: Int) : Int

    /**
     * The ORDER BY has no effect on a count. The bounds are (start, end], the same as the
     * four-argument getByMac.
     */
    @Query("SELECT count(*) FROM Meter_Data where mac = :deviceMac and type = :dataType and time > :start and time <= :end Order by time Desc")
    fun countByTimeInterval(deviceMac: String, dataType: Int, start: Long, end: Long): Int

    @Query("SELECT * FROM Meter_Data where mac = :deviceMac and type = :dataType Order by time")
    fun getByMac(deviceMac: String, dataType: Int): List<MeterData>

    /**
     * Start is inclusive here, unlike the exclusive start of the interval overload below.
     */
    @Query("SELECT * FROM Meter_Data where mac = :deviceMac and type = :dataType and time >= :start Order by time")
    fun getByMac(deviceMac: String, dataType: Int, start: Long): List<MeterData>

    @Query("SELECT * FROM Meter_Data where mac = :deviceMac and type = :dataType and time > :start and time <= :end Order by time")
    fun getByMac(deviceMac: String, dataType: Int, start: Long, end: Long): List<MeterData>

    @Query("delete FROM Meter_Data where mac = :deviceMac and type = :dataType ")
    fun clearByMac(deviceMac: String, dataType: Int)

    /**
     * Targets single rows by id, whatever their mac or type.
     */
    @Query("delete FROM Meter_Data where id IN (:idList)")
    fun deleteByIdList(vararg idList: String)
}
