/*
 * Sends a scene-binding request through DeviceRepo and returns the response body; any response
 * that fails isSuccessBiz becomes an ApiError.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.dto.BindSceneReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonBindManualScenesProCase : UseCase<BindSceneReq, Any?> {

    /**
     * 绑定关系
     */
    override suspend fun execute(bindSceneInfo: BindSceneReq): Any? {
        val response = DeviceRepo.bindManualScenePro(bindSceneInfo)
        // The business check comes before the body is read, so a failing call never returns a
        // body.
        if (!response.isSuccessBiz())
            throw ApiError(response.statusCode, "WoButtonBindManualScenesProCaseError")
        return response.body
    }
}
