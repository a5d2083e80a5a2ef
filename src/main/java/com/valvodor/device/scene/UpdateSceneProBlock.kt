/*
 * Emits loading, then success carrying whether the scene update was a business success, then
 * hide-loading; a failed update arrives as success(false), never as an error.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.SceneProUpdateReq

suspend fun LiveDataScope<Resource<Boolean>>.updateSceneProBlock(body: SceneProUpdateReq) {
    emit(Resource.showLoading())
    val resp = SceneRepo.updateScenePro(body)
    emit(Resource.success(resp.isSuccessBiz()))
    emit(Resource.hideLoading())
}
