/*
 * Room DAO to insert, list and delete tickets; deletion matches instabug_id, not the local key.
 */
package com.valvodor.connector.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.connector.db.entity.Ticket

/**
 * ticket的Dao。
 */
@Dao
interface TicketDao {
    /**
     * REPLACE overwrites the row that has the same _local key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTicket(ticket: Ticket)

    @Query("SELECT * FROM ticket")
    fun getAllTicket(): List<Ticket>

    @Query("DELETE  FROM ticket WHERE instabug_id = :id")
    fun deleteTicket(id: String)
}
