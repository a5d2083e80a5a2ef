/*
 * Saves a new order of scene IDs for the current family, emitting true or false between loading
 * markers depending on the business result.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProSortReq

internal suspend fun LiveDataScope<Resource<Boolean>>.sortScenePro(newSort: List<String>) {
    emit(Resource.showLoading())
    // The IDs are sent in the list's order, so the caller's list defines the final positions.
    val req = SceneProSortReq(
        groupID = FamilyManager.getCurFamilyId(),
        sceneIDs = newSort
    )
    val response = SceneRepo.sortScenePro(req)
    if (response.isSuccessBiz()) {
        emit(Resource.success(true))
    } else {
        emit(Resource.success(false))
    }
    emit(Resource.hideLoading())
}
