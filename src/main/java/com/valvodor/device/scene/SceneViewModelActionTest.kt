/*
 * Sends a scene action test through SceneRepo and posts whether it succeeded to the given
 * LiveData.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.BizStatus
import com.valvodor.device.scene.data.SceneActionTestRepo
import com.valvodor.device.scene.repo.SceneRepo

internal suspend fun SceneViewModel.actionTest(liveData: MutableLiveData<Boolean>, actions: SceneActionTestRepo){
    try {
        val res: Int = SceneRepo.actionTestScene(actions)
        // Any code other than BizStatus.success.code posts false, and so does a thrown exception.
        liveData.value = res == BizStatus.success.code
    } catch (e: Exception) {
        e.printStackTrace()
        liveData.value = false
    }
}
