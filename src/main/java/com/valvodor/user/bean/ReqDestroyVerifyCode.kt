/*
 * Wraps one mutable verify code string in a value-compared data class.
 */
package com.valvodor.user.bean

data class ReqDestroyVerifyCode(
    var verifyCode: String
)
