/*
 * Sends a new scene order and posts the raw response to the LiveData; on exception it posts null,
 * which observers must handle.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.dto.SceneSortReq
import com.valvodor.device.scene.repo.SceneRepo

internal suspend fun sortScene(
    result: MutableLiveData<NetResponse<Any>>, body: SceneSortReq
) {
    try {
        val response = SceneRepo.sortScene(body)
        result.value = response
    } catch (e: Exception) {
        e.printStackTrace()
        result.value = null
    }
}
