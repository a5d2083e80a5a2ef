/*
 * Reports an NFC trigger for a scene as an event upload and emits the outcome as a
 * Resource<Boolean> between loading markers.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.PhoneUtils
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.EventUploadReq

/**
 * 场景执行
 */

internal suspend fun LiveDataScope<Resource<Boolean>>.nfcScenePro(sceneId: String) {
    emit(Resource.showLoading())
    // Tags this as an nfc event from this phone's unique ID, with an empty opt.
    val req = EventUploadReq(
        sourceID = PhoneUtils.getUniqueID(),
        eventType = "nfc",
        eventData = EventUploadReq.EventData(
            id = sceneId,
            opt = "",
        )
    )
    val response = SceneRepo.eventUpload(req)
    // A failed business result still emits success, carrying false, so observers read the flag
    // rather than an error state; loading is hidden either way.
    if (response.isSuccessBiz()) {
        emit(Resource.success(true))
    } else {
        emit(Resource.success(false))
    }
    emit(Resource.hideLoading())
}
