/*
 * Serializable pair of email and verification code, both required and read-only.
 */
package com.valvodor.user.bean

import java.io.Serializable

data class GetUserNameReq(
    val email: String,
    val verifyCode: String
) : Serializable
