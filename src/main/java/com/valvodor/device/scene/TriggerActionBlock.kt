/*
 * Triggers a scene action through SceneRepo and posts the returned status code to the LiveData,
 * using -1 when the call throws.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.repo.SceneRepo

suspend fun triggerActionBlock(liveData: MutableLiveData<Int>, beforeTriggerBody: ActionTriggerItemsRepo) {
    try {
        val status = SceneRepo.sceneTrigegerAction(beforeTriggerBody)
        liveData.value = status
    } catch (e: Exception) {
        e.printStackTrace()
        liveData.value = -1
    }
}
