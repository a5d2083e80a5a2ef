/*
 * Declares the HTTP endpoints for remotes, device status, hub timers, records, uploads and smart
 * learning as Retrofit suspend functions, so each call runs inside a coroutine and Retrofit builds
 * the requests from the annotations. Every method except getTimerByHub returns a NetResponse
 * envelope whose data type is set per call, often Any when the payload is not parsed. Bodies are
 * serialized from the given beans, maps or JsonObjects by whatever converter the Retrofit instance
 * uses.
 */
package com.valvodor.device.impl.remote.data

import com.google.gson.JsonObject
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.device.dto.AllRemoteResp
import com.valvodor.device.dto.CopyToHubReq
import com.valvodor.device.impl.remote.bean.DeleteHubTimeBean
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.HubTimerGetBean
import com.valvodor.device.impl.remote.bean.HubTimerItem
import com.valvodor.device.impl.remote.bean.RemoteActionReq
import com.valvodor.device.impl.remote.bean.RemoteFileSizeResp
import com.valvodor.device.impl.remote.bean.RemoteHubTimeBean
import com.valvodor.device.impl.remote.bean.RemoteInfoResp
import com.valvodor.device.impl.remote.bean.RemoteModelBean
import com.valvodor.device.impl.remote.bean.RemoteOfflineReq
import com.valvodor.device.impl.remote.bean.RemotePostStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusBean
import com.valvodor.device.impl.remote.bean.RemoteStatusResp
import com.valvodor.device.impl.remote.bean.RemoteUpdateReq
import com.valvodor.device.impl.remote.bean.SmartLearningReq
import com.valvodor.device.impl.remote.bean.SmartLearningResp
import com.valvodor.device.impl.remote.bean.SmartRemoteActionReq
import com.valvodor.device.impl.remote.bean.UpdateHubTimeBean
import com.valvodor.device.impl.remote.bean.remoteEnableAnalysisReq
import com.valvodor.device.impl.remote.bean.remoteEnableAnalysisResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface RemoteApiService {
    /**
     * Takes no parameters; the response data is parsed as AllRemoteResp.
     */
    @GET("/developStage/remote/v2/getremote")
    suspend fun getAllRemotes(): NetResponse<AllRemoteResp>

    /**
     * The body is a plain string map, so its field names are not checked at compile time.
     */
    @POST("/developStage/remote/v2/deleteremote")
    suspend fun deleteRemote(@Body body: Map<String, String>): NetResponse<Any>

    @POST("/developStage/remote/v2/updateremote")
    suspend fun updateRemote(@Body body: RemoteUpdateReq): NetResponse<Any>
    @POST("/developStage/remote/v3/querymodel")
    suspend fun queryModel(@Body body: RemoteModelBean): NetResponse<Any>

    @POST("/developStage/remote/v3/remoteAction")
    suspend fun remoteAction(@Body req: RemoteActionReq): NetResponse<Any>

    @POST("/developStage/remote/v3/copyremote")
    suspend fun copyRemotesToHub(@Body req: CopyToHubReq): NetResponse<Any>

    /**
     * Shares the getstatus path with getRemoteStatus; only this variant parses the data as
     * RemoteStatusResp.
     */
    @POST("/developStage/devicestatus/v1/getstatus")
    suspend fun getStatus(@Body body: RemoteStatusBean): NetResponse<RemoteStatusResp>

    @POST("/developStage/devicestatus/v1/getstatus")
    suspend fun getRemoteStatus(@Body body: RemoteStatusBean): NetResponse<Any>

    @POST("/developStage/devicestatus/v1/poststatus")
    suspend fun postRemoteStatus(@Body body: RemotePostStatusBean): NetResponse<Any>

    /**
     * This is the only method with a Domain-Name header, set here to userCore, and its path starts
     * at prod rather than developStage.
     */
    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/device/remoteinfo")
    suspend fun getRemoteInfo(@Body params: JsonObject): NetResponse<RemoteInfoResp>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root.
     */
    @POST("developStage/executeRecord/createDeviceRecord")
    suspend fun createDeviceRecord(@Body body: JsonObject): NetResponse<Any>

    @POST("/developStage/timer/v1/posttimer")
    suspend fun postTimerByHub(@Body body: HubTimerItem): NetResponse<Any>

    @POST("/developStage/timer/v1/updatetimer")
    suspend fun updateTimerByHub(@Body body: UpdateHubTimeBean): NetResponse<Any>

    /**
     * Returns HubTimerGetBean directly, with no NetResponse wrapper, unlike the other timer calls.
     */
    @POST("/developStage/timer/v1/gettimer")
    suspend fun getTimerByHub(@Body body: RemoteHubTimeBean): HubTimerGetBean

    @POST("/developStage/timer/v1/deletetimer")
    suspend fun deleteTimerByHub(@Body body: DeleteHubTimeBean): NetResponse<Any>

    @POST
    suspend fun postLogDataToSevrer(@Body body: RequestBody,@Url url:String): NetResponse<Any>

    /**
     * POSTs the bean to the collection path; updateZipRemote sends the same bean by PUT to a path
     * for one remote.
     */
    @POST("/developStage/sortdevices/v1/remotes")
    suspend fun postZipRemote(@Body bean: HttpPostRemoteBean): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/WoLinkPro/getRemoteFileSize")
    suspend fun getRemoteFileSize(@Body req: RemoteOfflineReq): NetResponse<RemoteFileSizeResp>

    /**
     * Takes the same RemoteOfflineReq as getRemoteFileSize but leaves the response data untyped.
     */
    @POST("/developStage/deviceInfo/v1/WoLinkPro/startRemoteDownLoad")
    suspend fun startRemoteDownLoad(@Body req: RemoteOfflineReq): NetResponse<Any>

    @POST("/developStage/remote/v3/smartLearning")
    suspend fun smartLearning(@Body req: SmartLearningReq): NetResponse<SmartLearningResp>
    @POST("/developStage/deviceInfo/v1/WoLinkPro/remoteEnableAnalysis")
    suspend fun remoteEnableAnalysis(@Body req: remoteEnableAnalysisReq): NetResponse<remoteEnableAnalysisResp>

    /**
     * This path extends the smartLearning endpoint with a remoteAction segment and takes
     * SmartRemoteActionReq.
     */
    @POST("/developStage/remote/v3/smartLearning/remoteAction")
    suspend fun smartRemoteAction(@Body req: SmartRemoteActionReq): NetResponse<Any>



    @HTTP(hasBody = true, method = "PUT", path = "/developStage/sortdevices/v1/remotes/{remoteId}")
    suspend fun updateZipRemote(@Path("remoteId")remoteId:String,@Body bean: HttpPostRemoteBean): NetResponse<Any>

}
