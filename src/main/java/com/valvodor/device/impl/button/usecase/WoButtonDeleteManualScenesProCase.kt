/*
 * Sends a request to delete a scene relationship through DeviceRepo and returns the response body;
 * any response that fails isSuccessBiz becomes an ApiError.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.dto.DeleteSceneReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonDeleteManualScenesProCase : UseCase<DeleteSceneReq, Any?> {

    /**
     * 删除关系
     */
    override suspend fun execute(deleteSceneReq: DeleteSceneReq): Any? {
        val response = DeviceRepo.deleteManualScenePro(deleteSceneReq)
        // The status code goes into the ApiError, so callers can tell failures apart.
        if (!response.isSuccessBiz())
            throw ApiError(response.statusCode, "WoButtonBindManualScenesProCaseError")
        return response.body
    }
}
