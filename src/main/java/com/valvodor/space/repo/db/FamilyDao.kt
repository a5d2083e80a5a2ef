/*
 * Room DAO for the Family table. Rows are written with insert-or-replace, and they can be read,
 * renamed or deleted by groupID or cleared in bulk.
 */
package com.valvodor.space.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valvodor.space.dto.Family

@Dao
interface FamilyDao {

    /**
     * On a key conflict, REPLACE removes the existing row before inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg family: Family)

    @Update
    fun update(family: Family)

    /**
     * In SQLite, IS works like = but also matches when both sides are null.
     */
    @Query("DELETE FROM Family WHERE groupID IS :groupId")
    fun deleteById(groupId: String)

    @Query("UPDATE Family SET groupName = :groupName  WHERE groupID IS :groupId")
    fun updateFamilyName(groupId: String, groupName: String)

    @Query("SELECT * FROM Family")
    fun getAll(): List<Family>

    @Query("SELECT * FROM Family WHERE groupID IS :groupId")
    fun getById(groupId: String): Family

    @Query("DELETE FROM Family")
    fun clear()
}
