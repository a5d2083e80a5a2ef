/*
 * Mutable record of user identity, a verify code with its status, and four Long time values, all
 * non-null.
 */
package com.valvodor.user.bean

data class ResAccountDestroy(
    var lastSendVerifyCodeTime: Long,
    var userEmail: String,
    var verifyTime: Long,
    var userID: String,
    var userName: String,
    var createTime: Long,
    var expiredTime: Long,
    var verifyCode: String,
    var verifyStatus: Boolean
)
