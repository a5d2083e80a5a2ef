/*
 * Runs the repository calls in the ViewModel's coroutine scope and hands back a new LiveData at
 * once, which is filled later, so callers observe the result rather than wait for it.
 */
package com.valvodor.device.impl.plugmini.repo

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.plugmini.bean.PTwoClearReq
import com.valvodor.device.impl.plugmini.bean.PTwoElecReq
import com.valvodor.device.impl.plugmini.bean.PlugMiniElecData

object PlugMiniRepo {

    /**
     * The service is created on the first call to either method, not when the object loads.
     */
    private val service by lazy {
        NetWorkingManager.create(PlugMiniRepoService::class.java)
    }

    suspend fun getPlugMiniElec(elecReq: PTwoElecReq): NetResponse<PlugMiniElecData> {
        return service.getPlugMiniElec(elecReq)
    }

    suspend fun clearPlugMiniElec(clearReq: PTwoClearReq): NetResponse<Any> {
        return service.clearPlugMiniElec(clearReq)
    }

}
