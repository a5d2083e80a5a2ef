/*
 * Room entity for the SceneInfo table, keyed by sceneID; only deviceName may be null.
 */
package com.valvodor.device.repo.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SceneInfo")
class SceneInfo{
    @PrimaryKey
   var sceneID : String = ""//场景id

    var sceneType : String = ""//场景type

    var sceneName : String = ""//场景名称

    var deviceName : String?= null//场景所属设备名称
}
