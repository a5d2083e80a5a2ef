/*
 * Bundles family groups, the chosen group ID and user data in one response.
 */
package com.valvodor.space.dto.response

import com.valvodor.connector.dto.UserData

/**
 * Every field is nullable but defaults to a non-null empty value.
 */
data class AllFamilyGroup(
    /**
     * 家庭列表
     */
    var groupList: List<FamilyGroup.GroupInfo>? = listOf(),

    /**
     * 选中的 groupId
     */
    var selectGroupID: String? = "",

    /**
     * 用户信息
     */
    var userInfo: UserData? = UserData()
)
