/*
 * Singleton that forwards the endpoint call to a Retrofit service built through NetWorkingManager.
 */
package com.valvodor.connector.partition.general

import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.bean.EndPointReq
import com.valvodor.common.util.bean.EndPointRespChild

object GeneralReq {
    /**
     * lazy defers create until the first endpoint call, then reuses that instance.
     */
    private val service: GeneralApiService by lazy {
        NetWorkingManager.create(GeneralApiService::class.java)
    }

    suspend fun endpoint(pointReq: EndPointReq): NetResponse<List<EndPointRespChild>> = service.endpoint(pointReq)

}
