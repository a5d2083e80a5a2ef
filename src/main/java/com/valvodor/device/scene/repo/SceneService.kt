/*
 * Declares the Retrofit endpoints for scenes: listing, creating, updating, deleting, sorting and
 * testing linkage scenes, reading execution records, uploading geofence events, and a second group
 * of scene pro calls. Every method is a suspend function that returns the server reply wrapped in
 * NetResponse, so callers run it from a coroutine and check the status code themselves. The scene
 * pro calls and the DST settings call send a Domain-Name header naming scene or userCore, while
 * the linkage calls above them send none.
 */
package com.valvodor.device.scene.repo

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.dto.DstListResp
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.device.dto.SceneListResp
import com.valvodor.device.dto.SceneSortReq
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneActionTestRepo
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneGeofenceReq
import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.scene.data.SceneUpdateRepo
import com.valvodor.device.scene.data.Scenes
import com.valvodor.scenepro.bean.EventUploadReq
import com.valvodor.scenepro.bean.GeofenceServerData
import com.valvodor.scenepro.bean.SceneAutoResp
import com.valvodor.scenepro.bean.SceneDurationCfg
import com.valvodor.scenepro.bean.SceneProDeleteRsp
import com.valvodor.scenepro.bean.SceneProReq
import com.valvodor.scenepro.bean.SceneProSortReq
import com.valvodor.scenepro.bean.SceneProSuggestReq
import com.valvodor.scenepro.bean.SceneProSuggestRsp
import com.valvodor.scenepro.bean.SceneProTriggerReq
import com.valvodor.scenepro.bean.SceneProUpdateReq
import com.valvodor.scenepro.bean.SceneProUpdateRsp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SceneService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * unlike sceneCreate on the same resource, whose leading slash resolves from the host root;
     * the two reach the same address only when the base URL has no path segment.
     */
    @GET("developStage/linkage/v2")
    suspend fun getSceneStatus(): NetResponse<Scenes>

    @POST("/developStage/linkage/v2")
    suspend fun sceneCreate(@Body scene: Scene): NetResponse<Any>

    /**
     * Takes a raw RequestBody, so the caller chooses both the serialized content and its media
     * type, unlike sortSceneStatusByFamily, which sends a typed SceneSortReq to the group variant
     * of the path.
     */
    @POST("developStage/linkage/v2/sort")
    suspend fun sortSceneStatus(@Body body: RequestBody): NetResponse<Any>

    @POST("developStage/linkage/v2/sort/group")
    suspend fun sortSceneStatusByFamily(@Body body: SceneSortReq): NetResponse<Any>

    @POST("/developStage/linkage/v2/update")
    suspend fun sceneUpdate(@Body sceneUpdate: SceneUpdateRepo): NetResponse<Any>

    @POST("/developStage/linkage/v2/delete")
    suspend fun sceneDelete(@Body itemID: SceneDeleteRepo): NetResponse<Any>

    @POST("/developStage/merger/v2/queueaction")
    suspend fun sceneActionTest(@Body actions: SceneActionTestRepo): NetResponse<Any>

    @POST("/developStage/merger/v2/action")
    suspend fun sceneTrigegerAction(@Body actions: ActionTriggerItemsRepo): NetResponse<Any>

    @POST("/developStage/executeRecord/getSceneRecords")
    suspend fun getSceneRecords(@Body logReq: SceneLogRepp): NetResponse<List<SceneLog>>

    @POST("developStage/linkage/v2/uploadgeoevent")
    suspend fun triggerGeofence(@Body req: SceneGeofenceReq): NetResponse<Any>

    @POST("developStage/devicegroup/v2/group/someInfo")
    suspend fun getAllSceneList(@Body query: FamilySomeInfo): NetResponse<SceneListResp>

    /**
     * Declares no body parameter although it is a POST, and is tagged userCore rather than scene
     * like the pro calls below.
     */
    @Headers("Domain-Name: userCore")
    @POST("/dst/v1/user/group/get")
    suspend fun getFamilyDstSettings(): NetResponse<DstListResp>

    /***********************场景pro相关接口***********************/
    /**
     * 获取场景pro数据
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/scene/getList")
    suspend fun getSceneProList(@Body req: SceneProReq): NetResponse<SceneAutoResp>

    /**
     * 删除场景pro
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/scene/delete")
    suspend fun deleteScenePro(@Body req: SceneProDeleteRsp): NetResponse<Any>

    /**
     * 场景自动化开关
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/scene/changeEnable")
    suspend fun updateScenePro(@Body req: SceneProUpdateReq): NetResponse<SceneProUpdateRsp>

    /**
     * 场景pro排序
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/scene/changeOrder")
    suspend fun sortScenePro(@Body req: SceneProSortReq): NetResponse<Any>

    /**
     * 推荐场景列表
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/suggest/getList")
    suspend fun suggestSceneList(@Body req: SceneProSuggestReq): NetResponse<SceneProSuggestRsp>

    /**
     * The only call here that carries timeout headers, each set to 30000, next to the scene domain
     * tag; they are plain request headers and change timing only if the HTTP client reads them.
     */
    @Headers(
        "Domain-Name: scene",
        "CONNECT_TIMEOUT: 30000",
        "READ_TIMEOUT: 30000",
        "WRITE_TIMEOUT: 30000"
    )
    @POST("/scene/v1/scene/trigger")
    suspend fun triggerScenePro(@Body req: SceneProTriggerReq): NetResponse<Any>

    @Headers("Domain-Name: scene")
    @POST("/scene/v1/event/upload")
    suspend fun eventUpload(@Body req: EventUploadReq): NetResponse<Any>

    /**
     * This call and getGeofenceByTerminalID take a free-form string map as the body, so key names
     * are not checked at compile time and must match what the server expects.
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/sceneOptions/getDurationConfig")
    suspend fun getDurationConfig(@Body req: MutableMap<String, String>): NetResponse<SceneDurationCfg>

    @Headers("Domain-Name: scene")
    @POST("/scene/v1/geofencing/get")
    suspend fun getGeofenceByTerminalID(@Body req: MutableMap<String, String>): NetResponse<GeofenceServerData>

}
