/*
 * Retrofit interface for the message center endpoints. Each call sends the Domain-Name header
 * value msgCenter.
 */
package com.valvodor.milebex.msg.data

import com.valvodor.common.net.dto.NetResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MessageService {


    @GET("/msgcenter/api/v1/msg/hasread")
    @Headers("Domain-Name: msgCenter")
    suspend fun checkMsgHasRead(): NetResponse<HasReadResp>

    @POST("/msgcenter/api/v1/msg/setread")
    @Headers("Domain-Name: msgCenter")
    suspend fun setMsgRead(@Body setUserReadReq: SetUserReadReq): NetResponse<Any>

    @Headers("Domain-Name: msgCenter")
    @GET("/msgcenter/api/v1/msg")
    suspend fun getMsgCenterList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): NetResponse<MsgResp>
}
