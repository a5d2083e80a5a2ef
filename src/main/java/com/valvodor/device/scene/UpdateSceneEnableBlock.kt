/*
 * Updates a scene's enabled status and sets the LiveData to whether the returned code equals the
 * BizStatus success code; any exception sets false.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.BizStatus
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.repo.SceneRepo

suspend fun updateSceneEnableBlock(liveData: MutableLiveData<Boolean>, sceneStatus: SceneUpdateRepo) {
    try {
        val status = SceneRepo.updateSceneStatus(sceneStatus)
        liveData.value = status == BizStatus.success.code
    } catch (e: Exception) {
        e.printStackTrace()
        liveData.value = false
    }
}
