/*
 * Emits show-loading, then a result, then hide-loading into a LiveDataScope while deleting
 * automation scenes of the current family through the scene-pro API.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProDeleteChild
import com.valvodor.scenepro.bean.SceneProDeleteRsp
import com.valvodor.scenepro.bean.SceneReqType

internal suspend fun LiveDataScope<Resource<Boolean>>.deleteScenePro(scenes: List<SceneProDeleteChild>) {
    emit(Resource.showLoading())
    val req = SceneProDeleteRsp(FamilyManager.getCurFamilyId(), SceneReqType.AUTOMATION.type ,scenes)
    val res = SceneRepo.deleteScenePro(req)
    if(res.isSuccessBiz){
        SceneRepo.deleteSceneProById(scenes.map { it.id })
        emit(Resource.success(true))
    }else{
        // A business failure is reported as success(false), not as an error Resource, and
        // hide-loading is emitted after either branch.
        emit(Resource.success(false))
    }
    emit(Resource.hideLoading())
}
