/*
 * Reads and writes time-stamped chart samples in Chart_Data, and every query filters by device mac
 * and a data type string. Reads return the oldest or newest sample, the newest 200, or samples
 * from a start time or inside a time window, each with a matching count, and clearByMac removes
 * one mac/type series.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.ChartDataEntity

@Dao
interface ChartDataDao {

    /**
     * Rows that collide on a key are overwritten, so re-inserting a sample replaces it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg dataList: ChartDataEntity)

    /**
     * Ascending by time with limit 0,1 gives the oldest sample, or null when the series is empty.
     */
    @Query("SELECT * FROM Chart_Data where mac = :deviceMac and type = :dataType  Order by time limit 0,1")
    fun getFirst(deviceMac: String, dataType: String): ChartDataEntity?

    @Query("SELECT * FROM Chart_Data where mac = :deviceMac and type = :dataType  Order by time Desc limit 0,1")
    fun getLast(deviceMac: String, dataType: String): ChartDataEntity?

    @Query("SELECT * FROM Chart_Data where mac = :deviceMac and type = :dataType Order by time Desc limit 0,200")
    fun getByMac(deviceMac: String, dataType: String): MutableList<ChartDataEntity>

    /**
     * Start is inclusive here but exclusive in the interval query below, so with start 100 a
     * sample at time 100 is returned here only.
     */
    @Query("SELECT * FROM Chart_Data where mac = :deviceMac and type = :dataType and time >= :start Order by time")
    fun getByMacTimeStart(
        deviceMac: String,
        dataType: String,
        start: Long
    ): List<ChartDataEntity>

    /**
     * The window is (start, end]: start 100 and end 200 return samples with 100 < time ≤ 200,
     * oldest first, so adjacent windows never return the same sample twice.
     */
    @Query("SELECT * FROM Chart_Data where mac = :deviceMac and type = :dataType and time > :start and time <= :end Order by time")
    fun getByMacTimeInterval(
        deviceMac: String,
        dataType: String,
        start: Long,
        end: Long
    ): List<ChartDataEntity>

    /**
     * Counts the whole series without the 200-row cap of getByMac, so the result can exceed that
     * list's size.
     */
    @Query("SELECT count(*) FROM Chart_Data where mac = :deviceMac and type = :dataType ")
    fun countByMac(deviceMac: String, dataType: String): Int

    @Query("SELECT count(*) FROM Chart_Data where mac = :deviceMac and type = :dataType and time >= :start ")
    fun countByTimeStart(deviceMac: String, dataType: String, start: Long): Int

    @Query("SELECT count(*) FROM Chart_Data where mac = :deviceMac and type = :dataType and time > :start and time <= :end ")
    fun countByTimeInterval(deviceMac: String, dataType: String, start: Long, end: Long): Int

    @Query("delete FROM Chart_Data where mac = :deviceMac and type = :dataType ")
    fun clearByMac(deviceMac: String, dataType: String)
}
