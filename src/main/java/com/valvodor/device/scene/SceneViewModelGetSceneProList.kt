/*
 * Loads the current family's scenes into a LiveData stream, emitting a show-loading marker, then
 * optionally the cached scenes, then optionally the network list, then a hide-loading marker.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneReqType

//get cache and data from net

//filter by scene type
internal suspend fun LiveDataScope<Resource<List<ScenePro>>>.getSceneProList(
    fromDb: Boolean,
    fromNet: Boolean
) {

    val familyId = FamilyManager.getCurFamilyId()
    emit(Resource.showLoading())
    var lastData = listOf<ScenePro>()

    if (fromDb) {
        // Only cached entries whose type matches the plain scene request type are kept.
        lastData =
            DeviceRepo.loadSceneProDataFromDb().filter { it.type == SceneReqType.SCENE.type }
        emit(Resource.success(lastData))
    }
    // With no current family the network step is skipped.
    if (fromNet && familyId.isNotEmpty()) {
        // The network list replaces the cached one and is not filtered by type.
        lastData = SceneRepo.fetchSceneList(familyId).second as List<ScenePro>
        emit(Resource.success(lastData))
    }
    emit(Resource.hideLoading())
}
