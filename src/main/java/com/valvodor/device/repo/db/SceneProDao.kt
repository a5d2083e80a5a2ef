/*
 * Inserts, lists and deletes ScenePro rows in Scene_Pro.
 */
package com.valvodor.device.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvodor.scenepro.bean.ScenePro

@Dao
interface SceneProDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg sceneList: ScenePro)

    /**
     * Returns every row; no family filter is applied despite the name.
     */
    @Query("select * from Scene_Pro")
    fun getAllInFamily(): List<ScenePro>

    /**
     * Removes scenes whose familyID equals the given string.
     */
    @Query("delete from Scene_Pro where familyID in (:type)")
    fun clear(type: String)

    @Query("delete from Scene_Pro where sceneID in (:sceneID)")
    fun deleteIds(vararg sceneID: String)
}
