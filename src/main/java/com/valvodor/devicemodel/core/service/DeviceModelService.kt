/*
 * Declares Retrofit suspend endpoints for the device-model backend. They cover lock command
 * encryption and communication keys, device shadow property get and set, property-change uploads,
 * function invocation, group keys, execution logs and a user-group property notification. Every
 * call POSTs and returns a NetResponse wrapper. The shadow, property and invoke calls default
 * their headers from GatewayConstant. The key and log calls send no custom headers.
 */
package com.valvodor.devicemodel.core.service

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.partition.GatewayConstant
import com.valvodor.devicemodel.core.bean.DeviceCKReq
import com.valvodor.devicemodel.core.bean.DeviceCKResp
import com.valvodor.devicemodel.core.bean.DevicePropertiesGetReq
import com.valvodor.devicemodel.core.bean.DevicePropertySetReq
import com.valvodor.devicemodel.core.bean.ExecLogDto
import com.valvodor.devicemodel.core.bean.ExecLogReqDto
import com.valvodor.devicemodel.core.bean.InvokeFuncReqDto
import com.valvodor.devicemodel.core.bean.LockEncryptCmd
import com.valvodor.devicemodel.core.bean.LockGroupKeyReq
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.devicemodel.core.bean.PropertyChangedDto
import com.valvodor.devicemodel.core.bean.PropertyChanges

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DeviceModelService {

    /**
     * The plain lock command goes in the body, and the server replies with its encrypted form; no
     * header map is attached.
     */
    @POST("/developStage/keys/v1/encrypt")
    suspend fun lockCmdEncrypt(@Body requestBody: LockPlainCmd): NetResponse<LockEncryptCmd>

    @POST("/developStage/keys/v1/communicate")
    suspend fun getDeviceCKey(@Body lockKeyReq: DeviceCKReq): NetResponse<DeviceCKResp>

    /**
     * Kotlin evaluates the headers default at each call that omits it, so command-server headers
     * are built fresh per request; a caller may pass its own map instead.
     */
    @POST("/device/v1/shadow/set")
    suspend fun setProperties(
        @Body devicePropertySetReq: DevicePropertySetReq,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Any>

    /**
     * Both the body and the result are untyped maps, so callers must cast the values they read
     * out.
     */
    @POST("/device/v1/shadow/get")
    suspend fun getProperties(
        @Body map: Map<String, String>,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Map<String, Any>>

    @POST("/device/v1/shadow/getByIDs")
    suspend fun getPropertiesByIds(
        @Body req: DevicePropertiesGetReq,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Map<String, Any>>

    @POST("/device/v1/property/uploadChanges")
    suspend fun uploadChanges(
        @Body req: PropertyChanges,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Any>

    /**
     * Takes one PropertyChangedDto, whereas uploadChanges takes a PropertyChanges body.
     */
    @POST("/device/v1/property/uploadChange")
    suspend fun uploadChange(
        @Body propertyChange: PropertyChangedDto,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Any>

    /**
     * The default headers here are built from this request's own requestID, which works because an
     * earlier parameter is in scope in a later default.
     */
    @POST("/cmd/api/v1/func/invoke")
    suspend fun invokeFunc(
        @Body req: InvokeFuncReqDto,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders(req.requestID)
    ): NetResponse<Any>


    @POST("/developStage/keys/v1/group")
    suspend fun getLockGroupKey(@Body body: LockGroupKeyReq): NetResponse<LockGroupKeyResp>

    @POST("/device/api/v1/functionExecuteLog/list")
    suspend fun listLog(@Body req: ExecLogReqDto): NetResponse<List<ExecLogDto>>

    /**
     * Sends no body; only the headers go with it, and they default to the user-group host headers.
     */
    @POST("/userGroup/v1/user/notifyAllDeviceProperty")
    suspend fun notifyAllDeviceProperty(@HeaderMap headers: Map<String, String> = GatewayConstant.getUserGroupHostHeader()): NetResponse<Any>

}
