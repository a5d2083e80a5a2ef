/*
 * Models a family list response: a list of groups, each with id, name, alias, share flag and room
 * and device counts, defaulting to empty or zero.
 */
package com.valvodor.space.dto.response.v3

import com.google.gson.annotations.SerializedName

data class FamilySimpleInfo(var groupsInfo: List<SimpleInfo>) {

    data class SimpleInfo(
                             var groupID: String = "",
                             var groupName : String = "",
                             var alias: String = "",
                             @SerializedName(value = "isShare", alternate = ["isShared"]) var isShared : Boolean = false,
                             var groupRoomCount: Int = 0,
                             var groupDeviceCount: Int = 0
    )
}
