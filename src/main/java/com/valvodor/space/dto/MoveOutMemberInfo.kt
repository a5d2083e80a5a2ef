package com.valvodor.space.dto

/**
 * 移除成员
 * @property groupID String    group id
 * @property removeUserID String 要移除的用户
 * @constructor
 */
data class MoveOutMemberInfo(
    var groupID: String,
    var removeUserID: String
)
