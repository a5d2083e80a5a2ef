/*
 * Fetches suggested scenes for the current family and the given scene type, emitting loading, then
 * either the suggestion list or the response message as an error, then hide-loading.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProSuggest
import com.valvodor.scenepro.bean.SceneProSuggestReq
import com.valvodor.scenepro.bean.SceneProSuggestRsp
import com.valvodor.scenepro.bean.SceneReqType

suspend fun LiveDataScope<Resource<List<SceneProSuggest>>>.suggestSceneListBlock(scene: SceneReqType) {
    emit(Resource.showLoading())
    val req = SceneProSuggestReq(
        groupID = FamilyManager.getCurFamilyId(),
        sceneType = scene.type
    )
    val resp = SceneRepo.suggestSceneList(req)
    if (resp.isSuccessBiz()) {
        // On business success the body is cast to SceneProSuggestRsp; a body of another type would
        // throw ClassCastException.
        emit(Resource.success((resp.body as SceneProSuggestRsp).suggest))
    } else {
        emit(Resource.error(resp.message))
    }
    emit(Resource.hideLoading())
}
