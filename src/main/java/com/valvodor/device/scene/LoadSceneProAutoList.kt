/*
 * Loads automation scenes for the current family inside a LiveData scope. An optional database
 * pass emits cached automation scenes with the flag false. An optional network pass requests
 * scenes of the given type, tags and stores them, and emits them with the flag true. A failed
 * request emits an error before hideLoading instead.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.SceneViewModel.SceneProLoadData
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneAutoResp
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProReq
import com.valvodor.scenepro.bean.SceneReqType

suspend fun LiveDataScope<Resource<SceneProLoadData>>.loadSceneProAutoList(
    fromDb: Boolean,
    fromNet: Boolean,
    type: String
) {
    val familyId = FamilyManager.getCurFamilyId()
    emit(Resource.showLoading())
    var scenes: List<ScenePro> = listOf()

    if (fromDb) {
        //从数据库中获取场景
        scenes = DeviceRepo.loadSceneProDataFromDb()
        // The database holds several scene types, so only entries tagged as automation are
        // emitted.
        scenes = scenes.filter {
            it.type == SceneReqType.AUTOMATION.type
        }
        emit(
            Resource.success(
                SceneProLoadData(
                    false,
                    scenes
                )
            )
        )
    }
    var getSuccess = false
    var list = ArrayList<ScenePro>()
    if (fromNet && familyId.isNotEmpty()) {
        val req = SceneProReq(
            familyId,
            type
        )

        val resp = SceneRepo.getScenePros(req)
        if (resp.isSuccessBiz) {
            val sceneAutoResp = resp.body as SceneAutoResp
            sceneAutoResp.scenes.forEach {
                // Each item is retagged as automation whatever type was requested, so the database
                // filter above finds them on the next load.
                it.type = SceneReqType.AUTOMATION.type
            }
            SceneRepo.saveSceneProToDb(SceneReqType.AUTOMATION.type, sceneAutoResp.scenes)
            list.addAll(sceneAutoResp.scenes)
            getSuccess = true
        } else {
            emit(Resource.error())
        }
    }

    emit(Resource.hideLoading())
    // The fresh list is emitted after hideLoading, so observers see loading end before the network
    // data arrives.
    if (getSuccess) {
        emit(
            Resource.success(
                SceneProLoadData(
                    true,
                    list
                )
            )
        )
    }
}
