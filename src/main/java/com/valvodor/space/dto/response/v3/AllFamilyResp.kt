/*
 * Lists families, each nesting its rooms and members along with owner details.
 */
package com.valvodor.space.dto.response.v3

import com.valvodor.space.dto.FamilyMember

/**
 * 获取所有家庭返回实体
 */
data class AllFamilyResp(
    var groups: MutableList<FamilyResp> = ArrayList()
) {
    /**
     * rooms is non-null while members may be null, and both start as empty mutable lists.
     */
    data class FamilyResp(
        var homeID: Long? = 0,
        var groupID: String? = "",
        var groupName: String? = "",
        var alias: String? = "",
        var isShared: Boolean? = false,
        var rooms: MutableList<RoomResp> = ArrayList(),
        var userID: String = "",
        var ownerUserID: String = "",
        var ownerUserName: String = "",
        var members: MutableList<FamilyMember>? = ArrayList()
    )

    /**
     * Rooms carry only a nullable ID and name.
     */
    data class RoomResp(
        var roomID: String? = "",
        var roomName: String? = "",
    )
}
