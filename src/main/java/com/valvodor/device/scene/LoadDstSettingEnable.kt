/*
 * Emits the DST setting list into a LiveData scope, or an empty-message error when the scene
 * switch is off or the business call fails.
 */
package com.valvodor.device.scene

import androidx.lifecycle.LiveDataScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.dto.DstListBean
import com.valvodor.connector.dto.DstListResp
import com.valvodor.device.scene.repo.SceneRepo

suspend fun LiveDataScope<Resource<List<DstListBean>>>.loadDstSettingEnable() {
    // When scenes are disabled, the repository is never queried.
    if (!UserUtil.getSceneEnable()){
        emit(Resource.error(""))
        return
    }
    val resp = SceneRepo.getDstSetting()
    if (resp.isSuccessBiz) {
        val dstListResp = resp.body as DstListResp
        emit(Resource.success(dstListResp.dstList))
    } else {
        emit(Resource.error(""))
    }
}
