/*
 * Request carrying a username and verify code; verifyType defaults to ChangePwdVerifyType.EMAIL's
 * type string.
 */
package com.valvodor.user.accountthrough.bean

data class UserConfirmReq(
    val username: String,
    val verifyCode: String,
    val verifyType: String = ChangePwdVerifyType.EMAIL.type,
)
