/*
 * Declares the Retrofit calls used for HTTP requests made on JavaScript's behalf. Each suspend
 * method takes its URL at call time through @Url, a Domain-Name header and extra headers, and
 * returns the full Response wrapping NetResponse<Any>, so the caller sees both the HTTP status and
 * the parsed body.
 */
package com.valvodor.rn.nativeModule

import com.valvodor.common.net.dto.NetResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ReactNetworkService {
    /**
     * GET is the only call sent without a body.
     */
    @GET
    suspend fun get(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>
    ): Response<NetResponse<Any>>

    @POST
    suspend fun post(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<NetResponse<Any>>

    @PUT
    suspend fun put(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<NetResponse<Any>>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(
        @Url url: String,
        @Header("Domain-Name") newDomain: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<NetResponse<Any>>
}
