/*
 * Room DAO for the Room table. Inserts use replace-on-conflict, reads are per family and sorted by
 * orderVal, and deletes can target single rows, one family or everything.
 */
package com.valvodor.space.repo.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.space.dto.Room

@Dao
interface RoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg room: Room)

    @Delete
    fun deleteRoom(vararg room: Room)

    /**
     * The SQL already sorts by orderVal, the same key the Room comparators use.
     */
    @Query("SELECT * FROM Room WHERE groupID = :familyId ORDER BY orderVal")
    fun getByGroupId(familyId: String): List<Room>

    @Query("SELECT * FROM Room WHERE roomID = :roomId")
    fun getById(roomId: String): Room

    /**
     * Keeps only the listed rooms in the family. For example, with stored rooms A, B and C and
     * roomIds A and C, only B is deleted.
     */
    @Query("DELETE FROM Room WHERE groupID IS :familyId AND roomID NOT IN (:roomIds)")
    fun cleanRoomInFamily(familyId: String, vararg roomIds: String)

    @Query("DELETE FROM Room")
    fun clear()

    @Query("DELETE FROM Room WHERE groupID = :familyId")
    fun deleteByGroupId(familyId: String)
}
