/*
 * Stores keypad log rows per device mac and reads them in time order, either all at once or in
 * bounded pages.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.KeypadLogEntity

@Dao
interface KeypadLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(logs: List<KeypadLogEntity>)

    @Query("select * from Keypad_Log where mac = :deviceMac order by time")
    fun getAll(deviceMac: String): List<KeypadLogEntity>

    /**
     * The window is (startTime, endTime]: start 100, end 200 and count 20 return at most the 20
     * earliest rows with 100 < time ≤ 200.
     */
    @Query("select * from Keypad_Log where mac = :deviceMac and time > :startTime and time <= :endTime order by time limit :count")
    fun getLogs(deviceMac: String, startTime: Long, endTime: Long, count: Int): List<KeypadLogEntity>

    @Query("delete from Keypad_Log where mac = :deviceMac")
    fun clear(deviceMac: String)
}
