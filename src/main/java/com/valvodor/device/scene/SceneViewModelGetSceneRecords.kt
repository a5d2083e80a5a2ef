/*
 * Fetches scene log records and posts the status code paired with the body to the given LiveData;
 * on any exception the stack trace is printed and the LiveData is left unchanged.
 */
package com.valvodor.device.scene

import androidx.lifecycle.MutableLiveData

import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.repo.SceneRepo

internal suspend fun getSceneRecords(
    sceneLogReq: SceneLogRepp, data: MutableLiveData<Pair<Int, List<SceneLog>>>
) {
    try {
        val result = SceneRepo.getSceneRecords(sceneLogReq)
        data.value = Pair(result.statusCode, result.body)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
