/*
 * Maps each suspend method to one HTTP request through Retrofit annotations, so a caller awaits
 * the decoded reply instead of handling the connection. Most methods return a NetResponse-wrapped
 * payload; two return other shapes, a bare nullable map and a Response<Unit>, and callers must
 * handle those differently. Several methods post to the same path and differ only in request body
 * type and declared reply type, so the server tells those actions apart by body content alone. A
 * static Domain-Name header groups some calls by value, while most carry none. Paths without a
 * leading slash resolve under the base URL's own path, and slash-prefixed ones resolve from the
 * host root.
 */
package com.valvodor.device.repo.service

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.partition.GatewayConstant
import com.valvodor.device.dto.AlexaActionReq
import com.valvodor.device.dto.AlexaGetUrlResp
import com.valvodor.device.dto.AlexaLinkReq
import com.valvodor.device.dto.AlexaLinkResp
import com.valvodor.device.dto.AlexaQueryResp
import com.valvodor.device.dto.AllDevicesReq
import com.valvodor.device.dto.AllDevicesResp
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.DeleteDevices
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.dto.DeviceInFamilyResp
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceLinkageInfo
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.DeviceLogReq
import com.valvodor.device.dto.ForceOTAInfoBean
import com.valvodor.device.dto.GroupIdReq
import com.valvodor.device.dto.TyAccountInfo
import com.valvodor.device.dto.UnbindUserReq
import com.valvodor.device.dto.UnbindUserResp
import com.valvodor.device.dto.vacuum.BindVacuumReq
import com.valvodor.device.dto.vacuum.BindVacuumResp
import com.valvodor.device.dto.vacuum.VacuumActionReq
import com.valvodor.device.dto.vacuum.VacuumDetailInfo
import com.valvodor.device.dto.vacuum.VacuumGetInfoReq
import com.valvodor.device.dto.vacuum.VacuumInfoReq
import com.valvodor.device.dto.vacuum.VacuumRegion
import com.valvodor.device.dto.vacuum.VacuumTokenRep
import com.valvodor.device.dto.vacuum.VacuumTokenReq
import com.valvodor.device.dto.vacuum.VacuumVersionInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltCustomListReq
import com.valvodor.device.impl.button.dto.BindSceneReq
import com.valvodor.device.impl.button.dto.DeleteSceneReq
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.bean.OscTipTime
import com.valvodor.device.impl.common.log.data.DeviceUploadLog
import com.valvodor.device.impl.keypad.data.ExceptionNotifyReq
import com.valvodor.device.impl.keypad.data.KeypadAddEmailReq
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteEmailReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListResp
import com.valvodor.device.impl.keypad.data.KeypadEmailListResp
import com.valvodor.device.impl.keypad.data.KeypadKeyNameResp
import com.valvodor.device.impl.keypad.data.KeypadLostReq
import com.valvodor.device.impl.keypad.data.KeypadNFCListResp
import com.valvodor.device.impl.keypad.data.KeypadNameResp
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateReq
import com.valvodor.device.impl.keypad.data.KeypadRegLostStateResp
import com.valvodor.device.impl.keypad.data.KeypadSendEmailCodeReq
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadValidateDeviceKeyReq
import com.valvodor.device.impl.kvs.dto.KvsAddResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kMonthResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutReq
import com.valvodor.device.impl.kvs.dto.device.Camera2kShortCutResp
import com.valvodor.device.impl.kvs.dto.device.CheckPayReq
import com.valvodor.device.impl.kvs.dto.device.DeviceIdReq
import com.valvodor.device.impl.kvs.dto.device.KvsAddTokenReq
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListReq
import com.valvodor.device.impl.kvs.dto.device.KvsCruiseListResp
import com.valvodor.device.impl.kvs.dto.device.KvsDeleteCruiseReq
import com.valvodor.device.impl.kvs.dto.device.KvsDeleteEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsDeviceListReq
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsInfoResp
import com.valvodor.device.impl.kvs.dto.device.KvsMonthReq
import com.valvodor.device.impl.kvs.dto.device.KvsPlayCloudReq
import com.valvodor.device.impl.kvs.dto.device.KvsPostCruiseReq
import com.valvodor.device.impl.kvs.dto.device.KvsPostTokenReq
import com.valvodor.device.impl.kvs.dto.device.KvsPresetListResp
import com.valvodor.device.impl.kvs.dto.device.KvsUpdateSiteReq
import com.valvodor.device.impl.kvs.dto.device.PayContractIdResp
import com.valvodor.device.impl.kvs.dto.device.PayContractStatusResp
import com.valvodor.device.impl.kvs.dto.device.PayProductIDReq
import com.valvodor.device.impl.kvs.dto.device.PayProductListResp
import com.valvodor.device.impl.kvs.dto.device.ProductListReq
import com.valvodor.device.impl.kvs.dto.device.UserContractReq
import com.valvodor.device.impl.link.pro.bean.LinkProChartReq
import com.valvodor.device.impl.link.pro.bean.LinkProChartResp
import com.valvodor.device.impl.link.pro.bean.LinkProExistReq
import com.valvodor.device.impl.lock.dto.LockCKReq
import com.valvodor.device.impl.lock.dto.LockCKResp
import com.valvodor.device.impl.lock.dto.LockDecryptCmdReq
import com.valvodor.device.impl.lock.dto.LockDecryptData
import com.valvodor.device.impl.lock.dto.LockEncryptCmd
import com.valvodor.device.impl.lock.dto.LockGroupKeyReq
import com.valvodor.devicemodel.core.bean.LockGroupKeyResp
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.devicemodel.core.bean.LockPlainCmd
import com.valvodor.device.impl.meter.dto.CloudMeterData
import com.valvodor.device.impl.meter.dto.ReqClearMeterData
import com.valvodor.device.impl.meter.dto.ReqMeterData
import com.valvodor.device.impl.meter.dto.ReqMeterDataV2
import com.valvodor.device.impl.meter.dto.ReqPutMeterData
import com.valvodor.device.impl.meter.dto.RespPutMeterData
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.impl.striplight.bean.CreateScheduleDetail
import com.valvodor.device.impl.striplight.bean.GetScheduleInfo
import com.valvodor.device.impl.striplight.bean.LightColorBean
import com.valvodor.device.impl.striplight.bean.ScheduleInfo
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.bean.StripScheduleBean
import com.valvodor.device.impl.striplight.bean.UpdateScheduleDetail
import com.valvodor.device.impl.striplight.bean.UpdateScheduleInfo
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.repo.data.DeviceLinkKeyResp
import com.valvodor.device.repo.data.DeviceListResp
import com.valvodor.device.repo.data.DeviceNotifySetReq
import com.valvodor.device.repo.data.InvokeFuncReqDto
import com.valvodor.device.repo.data.KitQueryReq
import com.valvodor.device.repo.data.KitQueryResp
import com.valvodor.device.repo.data.LangBody
import com.valvodor.device.repo.data.LockListResp
import com.valvodor.device.repo.data.NotifyDeviceAllResp
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.repo.data.RemoteDeleteSceneRequest
import com.valvodor.device.repo.data.RemoteGetScenesRequest
import com.valvodor.device.repo.data.RemoteSceneInfo
import com.valvodor.device.repo.data.RemoteSetSceneRequest
import com.valvodor.device.repo.data.SceneProInfo
import com.valvodor.devicemodel.core.bean.DevicePropertySetReq
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.devicemodel.core.bean.VacuumUpgradeProgress
import com.valvodor.devicemodel.core.bean.VacuumUpgradeReq
import com.valvodor.switchbotwebrtc.data.CredentialsResp

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation as a runtime proxy; for suspend methods that return a plain
 * body type, a non-2xx status surfaces as a thrown HttpException rather than as a NetResponse
 * value.
 */
interface DeviceService {
    /**
     * No leading slash, so with a base URL whose path is /api/ this resolves to
     * /api/developStage/devicegroup/v1/device/changeroom, while a slash-prefixed path would drop
     * the /api/ part.
     */
    @POST("developStage/devicegroup/v1/device/changeroom")
    suspend fun changeRoom(@Body changeRoomInfo: ChangeRoomInfo): NetResponse<Any>

    /**
     * The leading slash makes this resolve from the host root, whatever path the base URL carries.
     */
    @POST("/developStage/devicegroup/v1/device/sortdevice")
    suspend fun saveSort(@Body roomSortInfo: RoomSortInfo): NetResponse<Any>

    /**
     * The result stays an untyped fastjson JSONObject, so callers read fields by key and no shape
     * is checked when it is decoded. The same path is also used by deleteData with the DELETE
     * verb.
     */
    @GET("/developStage/sortdevices/v1/devices")
    suspend fun getDevices(): NetResponse<JSONObject>

    /**
     * Uses the v2 updatedevice path, which is separate from the v3 path used by updateDeviceV3 and
     * updateDeviceV3Json. It is relative, so it depends on the base URL's own path.
     */
    @POST("developStage/device/v2/updatedevice")
    suspend fun updateBleVersion(@Body deviceBleVersion: DeviceBleVersion): NetResponse<Any>

    @POST("/developStage/device/v3/postdevice")
    suspend fun saveDevices(@Body devices: List<DeviceInfo>, @Header(value = "deviceToken") deviceToken: String? = null): NetResponse<Any>

    /**
     * Reads data with POST, so the AllDevicesReq fields travel in the JSON body rather than in the
     * query string.
     */
    @POST("/developStage/device/v3/getdevice")
    suspend fun getAllPhysicalDevices(@Body param: AllDevicesReq): NetResponse<AllDevicesResp>

    /**
     * Every call carries the static header Domain-Name: userCore, and the path uses the /prod/v1
     * prefix instead of developStage.
     */
    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/device/getall")
    suspend fun getAllDeviceInFamily(@Body param: GroupIdReq): NetResponse<DeviceInFamilyResp>

    /**
     * Shares its endpoint with updateDeviceV3Json. This variant serializes typed DeviceInfo
     * objects, so only fields DeviceInfo declares are sent.
     */
    @POST("/developStage/device/v3/updatedevice")
    suspend fun updateDeviceV3(@Body deviceInfo: List<DeviceInfo>): NetResponse<Any>

    /**
     * The prebuilt JSONArray is sent with whatever it holds, so its key names and value types are
     * not checked by any Kotlin type.
     */
    @POST("/developStage/device/v3/updatedevice")
    suspend fun updateDeviceV3Json(@Body jsonObject: JSONArray): NetResponse<Any>

    /**
     * The headers default is built from the same request's requestID. Kotlin evaluates it before
     * the Retrofit proxy sees the call, so Retrofit gets a concrete map. A caller who passes
     * headers replaces the whole default map instead of adding to it.
     */
    @POST("/cmd/api/v1/func/invoke")
    suspend fun invokeFunc(
        @Body req: InvokeFuncReqDto,
        @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders(req.requestID)
    ): NetResponse<Any>

    @HTTP(method = "DELETE", path = "/developStage/sortdevices/v1/devices", hasBody = true)
    suspend fun deleteData(@Body data: DeleteDevices): NetResponse<Any>

    /**
     * getLockCKey and geCamera2KCKey share path, request type and reply type, so they are
     * identical at the HTTP level and differ only in the name the caller uses.
     */
    @POST("/developStage/keys/v1/communicate")
    suspend fun getLockCKey(@Body lockKeyReq: LockCKReq): NetResponse<LockCKResp>

    @POST("/developStage/keys/v1/communicate")
    suspend fun geCamera2KCKey(@Body lockKeyReq: LockCKReq): NetResponse<LockCKResp>

    /**
     * The reply type LockGroupKeyResp comes from the devicemodel.core.bean package, unlike the
     * lock DTOs used by the neighbouring key calls.
     */
    @POST("/developStage/keys/v1/group")
    suspend fun getLockGroupKey(@Body body: LockGroupKeyReq): NetResponse<LockGroupKeyResp>

    /**
     * getLockMasterKey and syncMasterKey take and return the same types. The server can tell them
     * apart only by the origin or sync path segment.
     */
    @POST("/developStage/keys/v1/origin")
    suspend fun getLockMasterKey(@Body req: LockMKReq): NetResponse<LockMKResp>

    @POST("/developStage/keys/v1/sync")
    suspend fun syncMasterKey(@Body req: LockMKReq): NetResponse<LockMKResp>

    /**
     * Both lockCmdEncrypt and lockCmdDecrypt are server round trips. Each one needs network access
     * and returns its result inside the NetResponse payload.
     */
    @POST("/developStage/keys/v1/encrypt")
    suspend fun lockCmdEncrypt(@Body requestBody: LockPlainCmd): NetResponse<LockEncryptCmd>

    @POST("/developStage/keys/v1/decode")
    suspend fun lockCmdDecrypt(@Body requestBody: LockDecryptCmdReq): NetResponse<LockDecryptData>

    /**
     * The body is a free-form string map, so its keys are not checked by type. This call and
     * getKeypadList differ only by the list versus unbindList path.
     */
    @POST("/developStage/deviceInfo/v1/keypad/list")
    suspend fun getKeypadListInFamily(@Body data: Map<String, String>): NetResponse<DeviceListResp>

    @POST("/developStage/deviceInfo/v1/keypad/unbindList")
    suspend fun getKeypadList(@Body data: Map<String, String>): NetResponse<DeviceListResp>

    /**
     * This call sits under the lock path, while getKeypadKeyNameMap sits under the keypad path.
     * Both take KeypadDeviceIdReq and return different reply types.
     */
    @POST("/developStage/deviceInfo/v1/lock/listKeypadKeyNameMap")
    suspend fun getKeypadNameMap(@Body request: KeypadDeviceIdReq): NetResponse<KeypadNameResp>

    @POST("/developStage/deviceInfo/v1/keypad/lost")
    suspend fun lostKeypad(@Body request: KeypadLostReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/queryInfo")
    suspend fun getKeypadRegLostState(@Body request: KeypadRegLostStateReq): NetResponse<KeypadRegLostStateResp>

    @POST("/developStage/deviceInfo/v1/keypad/listEmail")
    suspend fun getKeypadEmailList(@Body request: KeypadDeviceIdReq): NetResponse<KeypadEmailListResp>

    /**
     * validateKeypadEmail and addKeypadEmail send the same KeypadAddEmailReq type. Only the
     * verifyEmail or addEmail path segment tells them apart.
     */
    @POST("/developStage/deviceInfo/v1/keypad/verifyEmail")
    suspend fun validateKeypadEmail(@Body request: KeypadAddEmailReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/sendVerifyCode")
    suspend fun sendKeypadEmailCode(@Body request: KeypadSendEmailCodeReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/addEmail")
    suspend fun addKeypadEmail(@Body request: KeypadAddEmailReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/deleteEmail")
    suspend fun deleteKeypadEmail(@Body request: KeypadDeleteEmailReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/listKeyNameMap")
    suspend fun getKeypadKeyNameMap(@Body request: KeypadDeviceIdReq): NetResponse<KeypadKeyNameResp>

    /**
     * Only this keypad list call has its own request type, KeypadDeviceKeyListReq. The other
     * keypad lookups here take the shared KeypadDeviceIdReq.
     */
    @POST("/developStage/deviceInfo/v1/keypad/listKey")
    suspend fun getKeypadKeyList(@Body request: KeypadDeviceKeyListReq): NetResponse<KeypadDeviceKeyListResp>

    @POST("/developStage/deviceInfo/v1/keypad/createKey")
    suspend fun createKeypadKey(@Body request: KeypadCreateDeviceKeyReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/validateKey")
    suspend fun validateKeypadKey(@Body request: KeypadValidateDeviceKeyReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/updateKey")
    suspend fun updateKeypadKey(@Body request: KeypadUpdateDeviceKeyReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/deleteKey")
    suspend fun deleteKeypadKey(@Body request: KeypadDeleteDeviceKeyReq): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/keypad/listNFC")
    suspend fun getKeypadNFCList(@Body request: KeypadDeviceIdReq): NetResponse<KeypadNFCListResp>

    /**
     * Reuses the keypad ID request type for a lock lookup; getRemoteBindStatus reuses the same
     * type too.
     */
    @POST("/developStage/deviceInfo/v1/keypad/listLock")
    suspend fun getLockList(@Body request: KeypadDeviceIdReq): NetResponse<LockListResp>

    /**
     * Returns an untyped JSONObject, while getLightSchedule decodes its reply into a typed list of
     * StripScheduleBean.
     */
    @POST("/developStage/timer/device/v1/create")
    suspend fun createDeviceSchedule(@Body createScheduleDetail: CreateScheduleDetail): NetResponse<JSONObject>

    @POST("/developStage/timer/device/v1/getByDeviceID")
    suspend fun getLightSchedule(@Body getScheduleInfo: GetScheduleInfo): NetResponse<List<StripScheduleBean>>

    /**
     * This method and the next are overloads named updateLightSchedule that post to the same path.
     * Kotlin picks one by argument type, UpdateScheduleInfo or UpdateScheduleDetail, and each body
     * is serialized from its own class.
     */
    @POST("/developStage/timer/device/v1/update")
    suspend fun updateLightSchedule(@Body updateScheduleInfo: UpdateScheduleInfo): NetResponse<JSONObject>

    @POST("/developStage/timer/device/v1/update")
    suspend fun updateLightSchedule(@Body updateScheduleDetail: UpdateScheduleDetail): NetResponse<JSONObject>

    /**
     * Deletion is sent as a POST with a ScheduleInfo body, not as an HTTP DELETE.
     */
    @POST("/developStage/timer/device/v1/delete")
    suspend fun deleteLightSchedule(@Body scheduleInfo: ScheduleInfo): NetResponse<JSONObject>

    /**
     * Relative path, so it resolves under the base URL's own path. The reply type CamIdFourBean is
     * the same type that updateCamList posts.
     */
    @POST("developStage/devicegroup/v2/group/someInfo")
    suspend fun getCamFourList(@Body query: FamilySomeInfo): NetResponse<CamIdFourBean>

    /**
     * Because this posts the type getCamFourList returns, a caller can read a CamIdFourBean,
     * change it and send the same object back.
     */
    @POST("/developStage/devicegroup/v2/group/updateCamList")
    suspend fun updateCamList(@Body camIdFourBean: CamIdFourBean): NetResponse<JSONObject>

    /**
     * From here through updatePreset, each call carries the static header Domain-Name: camKvsApi
     * and uses the /prod/v1 prefix.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/handleGetShortcut")
    suspend fun getAllShortCut(@Body param: Camera2kShortCutReq): NetResponse<Camera2kShortCutResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/postCamkvs")
    suspend fun getKvsTokenInfo(@Body param: KvsAddTokenReq): NetResponse<KvsAddResp>

    /**
     * Takes DeviceIdReq, the same request type getPresetList uses.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/getStatus")
    suspend fun getKvsStatus(@Body param: DeviceIdReq): NetResponse<KvsInfoResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/postToken")
    suspend fun postToken(@Body param: KvsPostTokenReq): NetResponse<Any>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/postPatrol")
    suspend fun postCruise(@Body param: KvsPostCruiseReq): NetResponse<Any>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/listPatrol")
    suspend fun getCruiseList(@Body param: KvsCruiseListReq): NetResponse<KvsCruiseListResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/deletePatrol")
    suspend fun deleteCruiseList(@Body param: KvsDeleteCruiseReq): NetResponse<Any>

    /**
     * getEventDaysByMonth and getCloudDaysByMonth share KvsMonthReq and Camera2kMonthResp, and
     * differ only by path.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/getEventDate")
    suspend fun getEventDaysByMonth(@Body param: KvsMonthReq): NetResponse<Camera2kMonthResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/getEventDateCloud")
    suspend fun getCloudDaysByMonth(@Body param: KvsMonthReq):NetResponse<Camera2kMonthResp>

    /**
     * getAllEvent and queryEventCloud share KvsEventReq and Camera2kEventResp, and differ only by
     * the queryEvent or queryEventCloud path.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/queryEvent")
    suspend fun getAllEvent(@Body param: KvsEventReq): NetResponse<Camera2kEventResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/playCloudByEventID")
    suspend fun playCloud(@Body param: KvsPlayCloudReq): NetResponse<KvsCloudResp>

    /**
     * Deletion is sent as a POST with a KvsDeleteEventReq body, and the reply data is untyped.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/deleteEvent")
    suspend fun deleteEvent(@Body param: KvsDeleteEventReq): NetResponse<Any>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/queryEventCloud")
    suspend fun queryEventCloud(@Body param: KvsEventReq):NetResponse<Camera2kEventResp>

    /**
     * The body is a device-list request, and the reply decodes into CredentialsResp from the
     * webrtc data package.
     */
    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/connectAsViewer")
    suspend fun getKvsCredentials(@Body deviceList: KvsDeviceListReq):NetResponse<CredentialsResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/listPreset")
    suspend fun getPresetList(@Body param: DeviceIdReq): NetResponse<KvsPresetListResp>

    @Headers("Domain-Name: camKvsApi")
    @POST("/prod/v1/updatePreset")
    suspend fun updatePreset(@Body param: KvsUpdateSiteReq): NetResponse<Any>

    @Headers("Domain-Name: staticFileServer", "mileBexTK:none")
    @GET
    suspend fun getOTAZipUrl(@Url url: String): Map<String, Any>?

    @POST("/developStage/sweeper360/v1/user/bind")
    suspend fun bindVacuum360(@Body param: BindVacuumReq): NetResponse<BindVacuumResp>

    /**
     * The vacuum calls here all use relative developStage/sweeper360 paths from the host root, and
     * each has its own request type, except the shared VacuumBaseReq group.
     */
    @POST("/developStage/sweeper360/v1/auth/applyToken")
    suspend fun getVacuumToken(@Body param: VacuumTokenReq): NetResponse<VacuumTokenRep>

    @POST("/developStage/sweeper360/v1/device/getInfo")
    suspend fun getVacuumSettingInfo(@Body param: VacuumGetInfoReq): NetResponse<VacuumDetailInfo>

    @POST("/developStage/sweeper360/v1/device/setInfo")
    suspend fun setVacuumInfo(@Body param: VacuumInfoReq): NetResponse<Any>

    @POST("/developStage/sweeper360/v1/device/setAction")
    suspend fun setVacuumAction(@Body param: VacuumActionReq): NetResponse<Any>

    /**
     * checkVacuumVersion, getVacuumUpgradeProgress and unbindVacuum all take VacuumBaseReq, so one
     * request object can serve all three.
     */
    @POST("/developStage/sweeper360/v1/ota/checkVersion")
    suspend fun checkVacuumVersion(@Body param: VacuumBaseReq): NetResponse<VacuumVersionInfo>

    /**
     * Unlike the progress and version calls, the upgrade start takes its own VacuumUpgradeReq
     * type.
     */
    @POST("/developStage/sweeper360/v1/ota/beginUpgrade")
    suspend fun upgradeVacuum(@Body param: VacuumUpgradeReq): NetResponse<Any>

    @POST("/developStage/sweeper360/v1/ota/getProgress")
    suspend fun getVacuumUpgradeProgress(@Body param: VacuumBaseReq): NetResponse<VacuumUpgradeProgress>

    @POST("/developStage/sweeper360/v1/user/unbind")
    suspend fun unbindVacuum(@Body param: VacuumBaseReq): NetResponse<Any>

    /**
     * GET with no parameters, so the reply depends only on the request headers the client adds.
     */
    @GET("/developStage/sweeper360/v1/user/getRegion")
    suspend fun getVacuumAppRegion(): NetResponse<VacuumRegion>

    /**
     * POST with no body parameter, so Retrofit sends an empty body. The payload type is nullable,
     * so a successful NetResponse may still carry no OscTipTime.
     */
    @POST("/developStage/deviceInfo/v1/batteryCam/getRealTimeConfig")
    suspend fun getOSCTipTime(): NetResponse<OscTipTime?>

    /**
     * getMeterData and getMeterDataV2 return the same CloudMeterData but take different request
     * types. The V2 path has no leading slash.
     */
    @POST("/developStage/devicedata/v1/getmeterdata")
    suspend fun getMeterData(@Body req: ReqMeterData): NetResponse<CloudMeterData>

    @POST("developStage/devicedata/v1/getMeterPlusData")
    suspend fun getMeterDataV2(@Body req: ReqMeterDataV2): NetResponse<CloudMeterData>

    /**
     * The reply type RespPutMeterData is also used for the IO sensor prepare call. The actual
     * upload goes through uploadMeterData, whose URL the caller supplies.
     */
    @POST("developStage/devicedata/v1/putMeterData")
    suspend fun prepareUploadMeterData(@Body body: ReqPutMeterData): NetResponse<RespPutMeterData>

    /**
     * Retrofit splits a static header at the first colon and trims the value, so
     * Domain-Name:uploadMeterUrl yields the value uploadMeterUrl. The RequestBody passes through
     * without a converter. Because the return type is Response<Unit>, a non-2xx status does not
     * throw, and the caller must check isSuccessful.
     */
    @Headers("Domain-Name:uploadMeterUrl")
    @PUT
    suspend fun uploadMeterData(@Url url: String, @Body body: RequestBody): Response<Unit>

    /**
     * Relative path. ReqClearMeterData is also the body type for clearIOSensorData.
     */
    @POST("developStage/devicedata/v1/deleteMeterData")
    suspend fun clearMeterData(@Body req: ReqClearMeterData): NetResponse<Any>

    /**
     * Reuses the V2 meter request and CloudMeterData reply types. It also attaches three extra
     * static headers, each with the value 30000.
     */
    @POST("developStage/devicedata/v1/getIOSensorData")
    @Headers(
        "CONNECT_TIMEOUT: 30000",
        "READ_TIMEOUT: 30000",
        "WRITE_TIMEOUT: 30000"
    )
    suspend fun getIOSensorData(@Body req: ReqMeterDataV2): NetResponse<CloudMeterData>

    /**
     * The IO sensor prepare and clear calls reuse the meter request and reply types, and differ
     * only by path.
     */
    @POST("developStage/devicedata/v1/putIOSensorData")
    suspend fun prepareUploadIOSensorData(@Body body: ReqPutMeterData): NetResponse<RespPutMeterData>

    @POST("developStage/devicedata/v1/deleteIOSensorData")
    suspend fun clearIOSensorData(@Body req: ReqClearMeterData): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/{deviceType}/obtainFAQ")
    suspend fun getDeviceFaq(@Path("deviceType") deviceType: String, @Body body: LangBody): NetResponse<Map<String,String>>

    /**
     * Decodes into a list directly as the NetResponse payload.
     */
    @POST("/developStage/executeRecord/getDeviceRecords")
    suspend fun getDeviceExecLog(@Body req: DeviceLogReq): NetResponse<List<DeviceExecLog>>

    /**
     * Relative path. The reply is an untyped JSONObject.
     */
    @POST("developStage/executeRecord/createDeviceRecord")
    suspend fun createDeviceRecord(@Body body: DeviceUploadLog): NetResponse<JSONObject>

    /**
     * POST with no body, so an empty body is sent, and the payload is a plain String.
     */
    @POST("/developStage/user/policyCer")
    suspend fun getMqttCert(): NetResponse<String>

    @POST("developStage/devicedata/v1/createcontrol")
    suspend fun setDeviceStatusLog(@Body deviceLog: DeviceLog): NetResponse<Any>

    @POST("/developStage/devicedata/v1/queryUnbindUser")
    suspend fun queryUnbindUser(@Body req: UnbindUserReq): NetResponse<UnbindUserResp>

    /**
     * Sits under the same keys/v1 prefix as the lock key calls, with its own request and reply
     * types.
     */
    @POST("/developStage/keys/v1/link")
    suspend fun getDeviceLinkKey(@Body request: DeviceLinkKeyReq): NetResponse<DeviceLinkKeyResp>

    /**
     * Both the body and the reply are untyped maps, so neither the field names nor the value types
     * are checked in Kotlin.
     */
    @POST("/developStage/deviceKit/v1/info")
    suspend fun requestKitInfo(@Body data: Map<String, String>): NetResponse<Map<String, Any>>

    /**
     * KitQueryReq is also the body of getScenesInScenePro.
     */
    @POST("/developStage/deviceInfo/v1/IOSensor/queryKit")
    suspend fun queryKit(@Body req: KitQueryReq): NetResponse<KitQueryResp>

    /**
     * updateLightLikeColor, dealStripColorInfo and updateBlindTiltCustomList share this path. Each
     * serializes its own body class, and the server must tell the actions apart from that content.
     */
    @POST("/developStage/devicestatus/v1/userExternal")
    suspend fun updateLightLikeColor(@Body lightColorBean: LightColorBean):NetResponse<JSONObject>

    @POST("/developStage/devicestatus/v1/userExternal")
    suspend fun dealStripColorInfo(@Body stripModeColorInfo: StripModeColorInfo):NetResponse<JSONObject>

    /**
     * The body defaults to AlexaActionReq("queryAlexaLink"). Four methods post to accountLink with
     * different reply types, and decoding follows the declared type, not the action. A caller must
     * therefore use the method whose reply type matches the action it sends.
     */
    @POST("developStage/user/v2/accountLink")
    suspend fun alexaLinkQuery(@Body body: AlexaActionReq = AlexaActionReq("queryAlexaLink")): NetResponse<AlexaQueryResp>

    @POST("developStage/user/v2/accountLink")
    suspend fun alexaLinkFromAlexa(@Body body: AlexaLinkReq): NetResponse<AlexaLinkResp>

    /**
     * Sends an arbitrary AlexaActionReq and leaves the reply untyped, so it fits actions whose
     * reply data the caller ignores.
     */
    @POST("developStage/user/v2/accountLink")
    suspend fun alexaLinkAction(@Body body: AlexaActionReq): NetResponse<Any>

    /**
     * GET with no parameters.
     */
    @GET("/developStage/ty/v1/account")
    suspend fun getTyAccountInfo(): NetResponse<TyAccountInfo>

    @POST("developStage/user/v2/accountLink")
    suspend fun alexaLinkGetUrl(@Body body: AlexaActionReq): NetResponse<AlexaGetUrlResp>

    /**
     * Carries the same three static timeout-named headers as getIOSensorData, each with the value
     * 30000.
     */
    @Headers("CONNECT_TIMEOUT: 30000", "READ_TIMEOUT: 30000", "WRITE_TIMEOUT: 30000")
    @POST("/developStage/devicedata/v1/getLinkProData")
    suspend fun getLinkProData(@Body request: LinkProChartReq): NetResponse<LinkProChartResp>

    /**
     * POST with only a path value and no body, so an empty body is sent.
     */
    @POST("/developStage/deviceInfo/v1/{deviceType}/deviceUpgradeVersion")
    suspend fun getForceOTAVersion(@Path("deviceType") deviceType: String) : NetResponse<ForceOTAInfoBean>

    /**
     * The reply is a bare list of integers inside NetResponse.
     */
    @POST("/developStage/deviceInfo/v1/{deviceType}/existData")
    suspend fun existLinkProData(@Path("deviceType") deviceType: String, @Body request: LinkProExistReq):NetResponse<List<Int>>

    /**
     * Deletion uses the same LinkProChartReq type as getLinkProData, so the fields that select the
     * data to read also select the data to remove.
     */
    @POST("/developStage/devicedata/v1/deleteLinkProData")
    suspend fun deleteLinkProData(@Body request: LinkProChartReq):NetResponse<Any>

    @POST("/developStage/devicedata/v1/getsensordata")
    suspend fun getSensorLog(@Body sensorGetLog: SensorGetLog): NetResponse<JSONObject>

    /**
     * deviceLinkage and deviceUnlinkage send the same DeviceLinkageInfo, and only the linkage or
     * unlinkage path tells them apart.
     */
    @POST("/developStage/devicegroup/v1/device/linkage")
    suspend fun deviceLinkage(@Body linkageInfo: DeviceLinkageInfo): NetResponse<JSONObject>

    @POST("/developStage/devicegroup/v1/device/unlinkage")
    suspend fun deviceUnlinkage(@Body linkageInfo: DeviceLinkageInfo): NetResponse<JSONObject>

    @POST("/developStage/deviceInfo/v1/remote/bindStatus")
    suspend fun getRemoteBindStatus(@Body request: KeypadDeviceIdReq): NetResponse<RemoteBindStatusVO>

    /**
     * setRemoteScene, getRemoteScenes and deleteRemoteScene all post to bindDevice. Only the
     * request class and the declared reply type differ, and getRemoteScenes alone decodes a list.
     */
    @POST("/developStage/linkage/v2/bindDevice")
    suspend fun setRemoteScene(@Body request: RemoteSetSceneRequest): NetResponse<Any>

    @POST("/developStage/linkage/v2/bindDevice")
    suspend fun getRemoteScenes(@Body request: RemoteGetScenesRequest): NetResponse<List<RemoteSceneInfo>>

    @POST("/developStage/linkage/v2/bindDevice")
    suspend fun deleteRemoteScene(@Body request: RemoteDeleteSceneRequest): NetResponse<Any>

    /**
     * The scene calls here carry the static header Domain-Name: scene and use paths without the
     * developStage prefix. The body is a KitQueryReq, despite the parameter name.
     */
    @Headers("Domain-Name: scene")
    @POST("/scene/v1/deviceTrigger/get")
    suspend fun getScenesInScenePro(@Body deviceID: KitQueryReq): NetResponse<SceneProInfo>

    @Headers("Domain-Name: scene")
    @POST("/scene/v1/deviceTrigger/bind")
    suspend fun bindManualScenesInScenePro(@Body bindInfo: BindSceneReq): NetResponse<Any>

    @Headers("Domain-Name: scene")
    @POST("/scene/v1/deviceTrigger/delete")
    suspend fun deleteManualScenesInScenePro(@Body bindInfo: DeleteSceneReq): NetResponse<Any>

    /**
     * The default headers come from getCommandServerHeaders() with no argument, unlike invokeFunc,
     * which passes its requestID. As there, passing headers replaces the whole map.
     */
    @POST("/v1/shadow/set")
    suspend fun shadowSet(@Body devicePropertySetReq: DevicePropertySetReq,
                          @HeaderMap headers: Map<String, String> = GatewayConstant.getCommandServerHeaders()
    ): NetResponse<Any>

    @POST("/developStage/deviceInfo/v1/{deviceType}/exceptionNotify")
    suspend fun exceptionNotify(@Path("deviceType") deviceType: String, @Body request: ExceptionNotifyReq): NetResponse<Any>

    @GET("/msgcenter/api/v1/notify/device/all")
    @Headers("Domain-Name: msgCenter")
    suspend fun getNotifyDeviceAll(@QueryMap queryParams: Map<String, String>): NetResponse<NotifyDeviceAllResp>

    /**
     * Shares the msgCenter domain header with getNotifyDeviceAll but uses POST with a typed body.
     */
    @Headers("Domain-Name: msgCenter")
    @POST("/msgcenter/api/v1/notify/enable")
    suspend fun setDeviceNotify(@Body req: DeviceNotifySetReq): NetResponse<Any>

    /**
     * The third body type posted to userExternal, alongside the two light colour calls.
     */
    @POST("/developStage/devicestatus/v1/userExternal")
    suspend fun updateBlindTiltCustomList(@Body request: BlindTiltCustomListReq):NetResponse<Any>

    // ---- pay ----
    @Headers("Domain-Name: payServer")
    @POST("/prod/v1/contract/queryUserContract")
    suspend fun queryUserContract(@Body param: UserContractReq): NetResponse<PayContractStatusResp>

    /**
     * The pay calls carry the static header Domain-Name: payServer and use /prod/v1 paths.
     */
    @Headers("Domain-Name: payServer")
    @POST("/prod/v1/product/getSupportProductV1")
    suspend fun queryAllProductList(@Body param: ProductListReq): NetResponse<PayProductListResp>

    /**
     * The reply PayContractIdResp comes back in the NetResponse payload, and the request is a
     * PayProductIDReq.
     */
    @Headers("Domain-Name: payServer")
    @POST("/prod/v1/contract/create")
    suspend fun createContract(@Body param: PayProductIDReq): NetResponse<PayContractIdResp>

    /**
     * The receipt check leaves its reply data untyped, so callers can rely only on the NetResponse
     * wrapper or on a thrown HttpException.
     */
    @Headers("Domain-Name: payServer")
    @POST("/prod/v1/contract/checkReceipt")
    suspend fun checkReceipt(@Body param: CheckPayReq): NetResponse<Any>
}
