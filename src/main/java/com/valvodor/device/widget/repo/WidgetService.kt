/*
 * Retrofit interface for the widget endpoints: token creation with an authorization header, a user
 * lookup, and a POST that triggers an action.
 */
package com.valvodor.device.widget.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.widget.repo.model.ActionResults
import com.valvodor.device.widget.repo.model.WidgetResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface WidgetService {
    @GET("/developStage/token/openapi/v1/create")
    suspend fun createOpenApiToken(@Header("authorization") token: String): WidgetResponse<OpenApi>

    @GET("/developStage/user/v1")
    suspend fun getOpenApiToken(): NetResponse<Any>

    /**
     * Sends the prepared JSON body unchanged, passing the 30000 timeout values as request headers.
     */
    @POST("/developStage/merger/v2/action")
    @Headers("CONNECT_TIMEOUT: 30000", "READ_TIMEOUT: 30000", "WRITE_TIMEOUT: 30000")
    suspend fun widgetTriggerAction(@Body action: RequestBody): WidgetResponse<ActionResults>
}
