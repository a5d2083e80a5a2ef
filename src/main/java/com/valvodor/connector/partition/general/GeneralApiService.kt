/*
 * Declares one Retrofit POST that sends an EndPointReq body and returns a list of
 * EndPointRespChild wrapped in NetResponse. The Domain-Name header selects the generalServer host.
 */
package com.valvodor.connector.partition.general

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.util.bean.EndPointReq
import com.valvodor.common.util.bean.EndPointRespChild
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GeneralApiService {

    @Headers("Domain-Name: generalServer")
    @POST("/prod/admin/api/v1/botregion/endpoint")
    suspend fun endpoint(
        @Body body: EndPointReq
    ): NetResponse<List<EndPointRespChild>>
}
