/*
 * Creates a scene remotely and posts the raw response to LiveData. Only when the response reports
 * business success is the scene passed to GeofenceManger and stored locally.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.repo.SceneRepo

internal suspend fun SceneViewModel.crateScene(scene: Scene, liveData: MutableLiveData<NetResponse<Any>>){
    try {

        val res = SceneRepo.createScene(scene)
        liveData.value=res
        if (res.isSuccessBiz){
            GeofenceManger.onSceneCreate(scene)
            SceneRepo.insertScene(scene)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Null marks an exception, which keeps it apart from a failed but non-null response.
        liveData.value = null
    }
}
