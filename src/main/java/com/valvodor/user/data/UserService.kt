/*
 * Declares the Retrofit endpoints for user account, profile, feedback, family DST, device
 * unbinding, mobile session management and file upload. Each method is a suspend function:
 * Retrofit runs the request and returns the decoded NetResponse wrapper, and a non-2xx status
 * throws HttpException. The one exception is uploadFileToServer, which returns the raw Response.
 * Several endpoints share a path and differ only in body type, result type or HTTP method. Some
 * methods add static headers through @Headers.
 */
package com.valvodor.user.data

import com.valvodor.common.net.dto.NetReqBody
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.dto.Data
import com.valvodor.connector.dto.DstListResp
import com.valvodor.user.bean.EquipmentListInfo
import com.valvodor.user.bean.FamilyDstStatusReq
import com.valvodor.user.bean.FaqLindResp
import com.valvodor.user.bean.FaqLinkReq
import com.valvodor.user.bean.HelpFaqResp
import com.valvodor.user.bean.LogoutInfo
import com.valvodor.user.bean.OpenApiBody
import com.valvodor.user.bean.OpenApiResp
import com.valvodor.user.bean.ReqDestroyVerifyCode
import com.valvodor.user.bean.ResAccountDestroy
import com.valvodor.user.ui.feedback.data.FeedbackData
import com.valvodor.user.ui.feedback.data.QueryUnbindStatusResp
import com.valvodor.user.ui.feedback.data.UnbindApplyReq
import com.valvodor.user.ui.feedback.data.UnbindDeviceResp

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface UserService {
    /**
     * 服务器获取userToken
     */
    @POST("/developStage/openapi/openUser/token")
    suspend fun getAPIToken(@Body body: OpenApiBody): NetResponse<OpenApiResp>

    /**
     * 上传用户表单数据到服务器
     */
    @POST("/developStage/userdata/v1/mailchimp")
    suspend fun mailChimp(
        @Body requestBody: NetReqBody<EmailChimp>
    ): NetResponse<Any>

    /**
     * Posts to the same path as uploadUserSceneProInfo below. Only the body type differs, so the
     * server can tell the two apart only by the body's content.
     */
    @POST("/developStage/user/v1")
    suspend fun uploadUserBasicInfo(
        @Body requestBody: UserBasicInfo,
    ): NetResponse<Any>

    @POST("/developStage/user/v1")
    suspend fun uploadUserSceneProInfo(
        @Body requestBody: SceneProEnableReq
    ): NetResponse<Any>

    /**
     * 获取好友推荐码以及奖励信息
     */
    @POST("/developStage/userdata/v1/inviteScoreText")
    suspend fun getInviteScoreText(): NetResponse<GetInviteScoreText>

    /**
     * 处理好友推荐码以及奖励信息
     */
    @POST("/developStage/userdata/v1/inviteScore")
    suspend fun inviteScore(@Body inviteScoreReq: InviteScoreReq): NetResponse<Data>

    /**
     * 更新message推送设置
     */
    @POST("/developStage/message/notifyenable")
    suspend fun notifyMessageUpdate(@Body requestBody: NotifySettingItem): NetResponse<Any>

    /**
     * myMark隐私政策开关
     */
    @POST("/developStage/user/privacypolicy/post")
    suspend fun setPrivacyPolicyStatus(@Body body: Map<String, Boolean>): NetResponse<Any>

    /**
     * myMark 获取隐私政策开关
     */
    @GET("/developStage/user/privacypolicy/get")
    suspend fun getPrivacyPolicyStatus(): NetResponse<Map<String, Boolean>>

    /**
     * 查询邮箱重置状态
     */
    @POST("/developStage/user/signup/getEmailResetStatus")
    @Headers("Domain-Name: limitUserOperation")
    suspend fun loadUserResetStatus(@Body requestBody: EmailStateReq): NetResponse<EmailStateResp>

    /**
     * Although this is a query, it is a POST, because the request details travel in the
     * RequestFeedbackInfo body.
     */
    @POST("/developStage/user/feedback")
    suspend fun getFeedbackItems(@Body requestBody: RequestFeedbackInfo): NetResponse<FeedbackData>

    /**
     * Calls the same endpoint with the same FaqLinkReq body as getHelpFaq. The reply is decoded as
     * FaqLindResp here and as HelpFaqResp there, so both types must fit what the server returns.
     */
    @POST("/developStage/user/faqLink")
    suspend fun getFaqLink(@Body param: FaqLinkReq): NetResponse<FaqLindResp>

    /**
     * 帮助与反馈加载
     */
    @POST("/developStage/user/faqLink")
    suspend fun getHelpFaq(@Body param: FaqLinkReq): NetResponse<HelpFaqResp>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * slash-prefixed paths replace that path instead. GET, POST and DELETE share this path, and
     * the HTTP method alone picks the operation.
     */
    @GET("developStage/user/usercancellation")
    suspend fun getAccountDestroyInfo():NetResponse<ResAccountDestroy>

    /**
     * Sends no body. The result is decoded as a string-to-string map.
     */
    @POST("developStage/user/usercancellation")
    suspend fun postCodeToEmail(): NetResponse<HashMap<String, String>>

    @POST("developStage/user/usercancellation/checkverify")
    suspend fun postDestroyCheckVerify(@Body requestBody: ReqDestroyVerifyCode): NetResponse<Any>

    /**
     * Issues a DELETE with no body on the cancellation path.
     */
    @DELETE("developStage/user/usercancellation")
    suspend fun postRevocationDestroy(): NetResponse<Any>

    /**
     * Sends the static header Domain-Name: userCore, as do the other userCore methods below.
     * Unlike most endpoints here, its path has no developStage prefix.
     */
    @Headers("Domain-Name: userCore")
    @POST("/dst/v1/user/group/get")
    suspend fun getFamilyDstSettings(): NetResponse<DstListResp>

    @Headers("Domain-Name: userCore")
    @POST("/dst/v1/user/group/update")
    suspend fun enableFamilyDst(@Body param: FamilyDstStatusReq): NetResponse<Any>

    /**
     * 查询设备是否可以解绑
     */
    @POST("/developStage/devicedata/v1/queryUnbindStatus")
    suspend fun queryUnbindStatus(@Body param: UnbindApplyReq): NetResponse<QueryUnbindStatusResp>

    /**
     * 解绑设备
     */
    @POST("/developStage/devicedata/v1/unbindDevice")
    suspend fun unbindDevice(@Body param: UnbindApplyReq): NetResponse<UnbindDeviceResp>

    /**
     * The result is an untyped map, so callers must cast its values themselves.
     */
    @Headers("Domain-Name: userCore")
    @GET("/v1/gray/status")
    suspend fun getWhiteRoster(): NetResponse<Map<String, Any>>

    /**
     * All five mobile management calls take the same UserAccountEquipmentReq body. They differ
     * only by path and result type.
     */
    @Headers("Domain-Name: userCore")
    @POST("/v2/mobile/management/resetPwd")
    suspend fun mobileResetPwd(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<Any>

    @Headers("Domain-Name: userCore")
    @POST("/v2/mobile/management/login")
    suspend fun mobileLogin(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<Any>

    @Headers("Domain-Name: userCore")
    @POST("/v2/mobile/management/logout")
    suspend fun mobileLogout(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<Any>

    @Headers("Domain-Name: userCore")
    @POST("/v2/mobile/management/getStatus")
    suspend fun getMobileStatus(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<LogoutInfo>
    @Headers("Domain-Name: userCore")
    @POST("/v2/mobile/management/list")
    suspend fun getMobileList(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<EquipmentListInfo>

    /**
     * 上传或更新设备信息
     */
    @POST("/developStage/userdata/v1/updateUserAccountEquipment")
    suspend fun updateUserAccountEquipment(@Body equipmentReq: UserAccountEquipmentReq): NetResponse<Map<String, Any>>
    @POST("/developStage/user/v1/deleteprofile")
    suspend fun deleteUserProfile(@Body deleteUserProfile: DeleteUserProfile): NetResponse<Any>

    @Headers("Domain-Name: uploadFileToServer", "mileBexTK: none")
    @PUT
    suspend fun uploadFileToServer(@Url url: String, @Body body: RequestBody): Response<Unit>
}
