/*
 * Loads the current family's scenes in up to two passes inside a LiveData scope, framed by
 * showLoading and hideLoading emissions. The database pass emits cached scenes first. The network
 * pass then emits the fetched list and passes it to the geofence manager.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.repo.SceneRepo

suspend fun LiveDataScope<Resource<List<Scene>>>.loadOldSceneList(
    fromDb: Boolean,
    fillerOldManual: Boolean,
    fromNet: Boolean
) {
    val familyId = FamilyManager.getCurFamilyId()

    emit(Resource.showLoading())

    var scenes: List<Scene> = listOf()
    if (fromDb) {
        //从数据库中获取场景
        scenes = DeviceRepo.loadSceneDataFromDb()
        if (fillerOldManual) {
            scenes = scenes.filter {
                it.isManual
            }
        }
        emit(Resource.success(scenes))
    }
    // Skipped when no family is selected, so observers then get only the database result.
    if (fromNet && familyId.isNotEmpty()) {
        val pair = SceneRepo.fetchSceneList(familyId)
        scenes = pair.second as List<Scene>
        //由于场景列表变化，因此需要更新地理围栏消息
        GeofenceManger.onSceneUpdate(scenes)

        // Filtering comes after the geofence update, so geofences see all fetched scenes, manual
        // or not.
        if (fillerOldManual) {
            scenes = scenes.filter {
                it.isManual
            }
        }
        emit(Resource.success(scenes))
    }
    emit(Resource.hideLoading())
}
