/*
 * Declares the Retrofit HTTP endpoints for families (groups), their rooms, member sharing and home
 * profiles, each as a suspend function returning a NetResponse wrapper. Calls must run inside a
 * coroutine. Retrofit builds the implementation from these annotations, and RoomServiceProvider
 * obtains it through NetWorkingManager. Group and room edits go to devicegroup paths and
 * membership and sharing to deviceShare paths, while the userCore-tagged calls use absolute /prod
 * paths. Many mutating calls return a fastjson JSONObject, so callers read those results by key
 * rather than through a typed response.
 */
package com.valvodor.space.repo

import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.dto.HomeConfig
import com.valvodor.connector.dto.UpdateProfileReq
import com.valvodor.connector.dto.UpdateProfileResp
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.DeleteFamilyResp
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.dto.FamilyMemberReMarkInfo
import com.valvodor.space.dto.FamilyOwnerReMarkInfo
import com.valvodor.space.dto.FamilyReMarkInfo
import com.valvodor.space.dto.GetFamilyGroupReq
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.dto.GroupRoomListInfo
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveOutMemberInfo
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.space.dto.response.AllFamilyGroup
import com.valvodor.space.dto.response.FamilyGroup
import com.valvodor.space.dto.response.FamilyInvateResultInfo
import com.valvodor.space.dto.response.FamilyResetFamilyTimeResultInfo
import com.valvodor.space.dto.response.v3.AllFamilyResp
import com.valvodor.space.dto.response.v3.FamilySimpleInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface RoomService {

    /**
     * A GET with no parameters on a relative path, whereas getAllFamilyListV3 and
     * getFamilyListSimpleInfo POST to userCore.
     */
    @GET("developStage/devicegroup/v2/group/ownShareGroups")
    suspend fun getAllFamilyListV2(): NetResponse<AllFamilyGroup>

    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/group/getall")
    suspend fun getAllFamilyListV3(): NetResponse<AllFamilyResp>

    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/group/getinfo")
    suspend fun getFamilyListSimpleInfo(): NetResponse<FamilySimpleInfo>

    /**
     * Takes an untyped Gson JsonObject and returns NetResponse<Any>, so both the request keys and
     * the response shape are left to the caller.
     */
    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/device/remoteinfo")
    suspend fun getRemoteInfo(@Body params: JsonObject): NetResponse<Any>

    /**
     * GetFamilyGroupReq is also the body of getHomeProfile, so one request type addresses a group
     * in both calls.
     */
    @POST("developStage/devicegroup/v2/group/groupInfo")
    suspend fun getFamilyByIdV2(@Body groupId: GetFamilyGroupReq): NetResponse<FamilyGroup>

    @POST("developStage/devicegroup/v1/group/create")
    suspend fun createFamily(@Body groupIdInfo: CreateFamilyInfo): NetResponse<JSONObject>

    @POST("developStage/devicegroup/v1/group/change")
    suspend fun changeGroup(@Body groupIdInfo: GroupIdInfo): NetResponse<JSONObject>

    /**
     * Shares the group/update path with updateFamilyInfoAlias. Only the body type differs:
     * FamilyGroupNameInfo here and FamilyReMarkInfo there.
     */
    @POST("developStage/devicegroup/v1/group/update")
    suspend fun updateFamilyName(@Body familyGroupReq: FamilyGroupNameInfo): NetResponse<JSONObject>

    /**
     * Unlike most mutating calls here, this one returns a typed DeleteFamilyResp instead of a
     * JSONObject.
     */
    @POST("developStage/devicegroup/v1/group/delete")
    suspend fun deleteFamily(@Body groupIdInfo: GroupIdInfo): NetResponse<DeleteFamilyResp>

    /**
     * Takes the same GroupIdInfo body as deleteFamily but goes through the deviceShare path rather
     * than devicegroup.
     */
    @POST("developStage/deviceShare/v1/share/exit")
    suspend fun exitFamily(@Body groupIdInfo: GroupIdInfo): NetResponse<JSONObject>

    @POST("developStage/deviceShare/v1/share/create")
    suspend fun invateFamilyMember(@Body familyInvateInfo: FamilyInvateMemberInfo): NetResponse<FamilyInvateResultInfo>

    @POST("developStage/deviceShare/v1/share/moveOut")
    suspend fun moveOutFamilyMember(@Body moveOutMemberInfo: MoveOutMemberInfo): NetResponse<JSONObject>

    /**
     * updateOwnerAlias and updateMemberAlias post to the same memberAlias path and both return
     * NetResponse<Any>; only the body type tells them apart.
     */
    @POST("developStage/deviceShare/v1/share/memberAlias")
    suspend fun updateOwnerAlias(@Body familyOwnerReMarkInfo: FamilyOwnerReMarkInfo): NetResponse<Any>

    @POST("developStage/deviceShare/v1/share/memberAlias")
    suspend fun updateMemberAlias(@Body familyMemberReMarkInfo: FamilyMemberReMarkInfo): NetResponse<Any>

    /**
     * Uses the same RevokeShareInfo body as resetFamilyShareTime. Revoke returns a JSONObject,
     * while reset returns FamilyResetFamilyTimeResultInfo.
     */
    @POST("developStage/deviceShare/v1/share/delete")
    suspend fun revokeFamilyShare(@Body revokeShareInfo: RevokeShareInfo): NetResponse<JSONObject>

    @POST("developStage/deviceShare/v1/share/reset")
    suspend fun resetFamilyShareTime(@Body revokeShareInfo: RevokeShareInfo): NetResponse<FamilyResetFamilyTimeResultInfo>

    /**
     * This is the only call that carries the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT
     * headers, each set to 30000. They are plain header strings, and any effect depends on how the
     * network client handles them.
     */
    @POST("developStage/deviceShare/v1/share/join")
    @Headers(
        "CONNECT_TIMEOUT: 30000",
        "READ_TIMEOUT: 30000",
        "WRITE_TIMEOUT: 30000"
    )
    suspend fun joinFamily(@Body joinFamilyInfo: JoinFamilyInfo): NetResponse<JSONObject>

    @POST("developStage/devicegroup/v1/group/update")
    suspend fun updateFamilyInfoAlias(@Body familyReMarkInfo: FamilyReMarkInfo): NetResponse<JSONObject>

    /**
     * 创建room
     */
    @POST("developStage/devicegroup/v1/room/create")
    suspend fun createRoom(@Body roomNameInfo: RoomNameInfo): NetResponse<GroupRoomListInfo>

    /**
     * Sends the whole new room order as one RoomSortArrayInfo body.
     */
    @POST("developStage/devicegroup/v1/room/sort")
    suspend fun updateSortRoom(@Body sortInfo: RoomSortArrayInfo): NetResponse<JSONObject>

    @POST("developStage/devicegroup/v1/room/delete")
    suspend fun deleteRoom(@Body roomInfo: DeleteRoomInfo): NetResponse<JSONObject>

    @POST("developStage/devicegroup/v1/room/movedevices")
    suspend fun moveDevice(@Body roomInfo: MoveDeviceToRoomInfo): NetResponse<JSONObject>

    /**
     * A GET that returns the raw JSONObject, leaving the parsing of groups and rooms to the
     * caller.
     */
    @GET("developStage/devicegroup/v1/group/groups")
    suspend fun getRooms(): NetResponse<JSONObject>

    /**
     * Returns a HomeConfig from the connector package. The matching write is updateHomeProfile
     * with an UpdateProfileReq.
     */
    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/profile/getprofile")
    suspend fun getHomeProfile(@Body param: GetFamilyGroupReq): NetResponse<HomeConfig>

    @Headers("Domain-Name: userCore")
    @POST("/prod/v1/profile/updateprofile")
    suspend fun updateHomeProfile(@Body param: UpdateProfileReq): NetResponse<UpdateProfileResp>
}
