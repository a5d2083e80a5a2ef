/*
 * Triggers a scene and sets the LiveData to true only on a business-success response; a failed
 * response or a thrown exception sets false.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProTriggerReq

/**
 * 触发场景
 */
suspend fun triggerSceneProBlock(liveData: MutableLiveData<Boolean>, beforeTriggerBody: SceneProTriggerReq) {
    try {
        val resp = SceneRepo.triggerScenePro(beforeTriggerBody)
        liveData.value = resp.isSuccessBiz()
    } catch (e: Exception) {
        e.printStackTrace()
        liveData.value = false
    }
}
