package com.valvodor.space.dto

/**
 * Description：修改家庭名称的数据实体
 */
data class FamilyGroupNameInfo (
    var groupID:String,
    var location:String,
    var groupName:String
)
