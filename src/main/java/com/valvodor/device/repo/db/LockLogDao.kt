/*
 * Declares lock log storage: a vararg insert that replaces clashing rows, and a read of one MAC's
 * rows ordered by time, then idx.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.device.repo.data.LockLog

@Dao
interface LockLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg logs: LockLog)

    /**
     * All stored entries of one lock, oldest first.
     */
    @Query("select * from LockLog where mac = :mac order by time, idx")
    fun findAll(mac: String): List<LockLog>
}
