/*
 * Stores scenes and reads or deletes them per family group, by id, or all at once.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.scene.data.Scene

@Dao
interface SceneDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg sceneList: Scene)

    /**
     * The default group is read from FamilyManager on each call.
     */
    @Query("select * from Scene where group_id = :groupId")
    fun getAllInFamily(groupId: String = FamilyManager.getCurFamilyId()): List<Scene>

    @Query("select * from Scene")
    fun getAll(): List<Scene>

    @Query("delete from Scene where group_id in (:groupIdList)")
    fun clearSceneInFamily(vararg groupIdList: String)

    /**
     * The opposite of clearSceneInFamily: it keeps the listed groups and deletes the scenes of
     * every other group.
     */
    @Query("delete from Scene where group_id not in (:groupIdList)")
    fun clearSceneNotInFamily(vararg groupIdList: String)

    @Query("delete from Scene where id = :itemId")
    fun deleteSceneByItemId(itemId: String)

    @Query("delete from Scene")
    fun clear()
}
