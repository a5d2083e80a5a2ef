/*
 * Retrofit declarations for the four HTTP methods used by JSNetworkBridge. Each call takes the
 * full path via @Url, the target domain as a Domain-Name header and extra headers via @HeaderMap;
 * only POST and PUT carry a body. Returning Response lets callers read the HTTP code of
 * non-success replies instead of getting an exception.
 */
package com.valvodor.devicemodel.js

import com.valvodor.common.net.dto.NetResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface JSNetworkService {
    @POST
    suspend fun post(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<NetResponse<Any>>

    @GET
    suspend fun get(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>
    ): Response<NetResponse<Any>>

    @PUT
    suspend fun put(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<NetResponse<Any>>

    @DELETE
    suspend fun delete(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>
    ): Response<NetResponse<Any>>
}
