/*
 * Declares two suspending POST calls, one fetching plug electricity data and one deleting it, each
 * sending its request object as the body.
 */
package com.valvodor.device.impl.plugmini.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.impl.plugmini.bean.PTwoClearReq
import com.valvodor.device.impl.plugmini.bean.PTwoElecReq
import com.valvodor.device.impl.plugmini.bean.PlugMiniElecData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PlugMiniRepoService {

    /**
     * Only the fetch call carries these timeout headers; the delete call sends none.
     */
    @Headers(
        "CONNECT_TIMEOUT: 30000",
        "READ_TIMEOUT: 30000",
        "WRITE_TIMEOUT: 30000"
    )
    @POST("/developStage/devicedata/v1/getplugdata")
    suspend fun getPlugMiniElec(@Body elecReq: PTwoElecReq): NetResponse<PlugMiniElecData>

    @POST("/developStage/devicedata/v1/deletePlugData")
    suspend fun clearPlugMiniElec(@Body clearReq: PTwoClearReq): NetResponse<Any>

}
