/*
 * Deletes scenes on the server. When the returned code is BizStatus.success.code, each listed ID
 * is then removed from local storage one at a time.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.BizStatus
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.repo.SceneRepo

internal suspend fun SceneViewModel.deleteScene(items: SceneDeleteRepo, liveData: MutableLiveData<Boolean>){
    try {
        val res: Int = SceneRepo.deleteScene(items)
        val isSuccess = res == BizStatus.success.code
        liveData.value = isSuccess
        if (isSuccess) {
            for (id in items.itemID) {
                SceneRepo.deleteSceneById(id)
            }
        }
    } catch (e: Exception) {
        // An exception thrown before the result is posted leaves the LiveData without a new value.
        e.printStackTrace()
    }
}
