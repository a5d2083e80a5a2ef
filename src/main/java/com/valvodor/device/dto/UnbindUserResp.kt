/*
 * Wraps a single user name that may be null.
 */
package com.valvodor.device.dto

data class UnbindUserResp(
    val userName: String?,

)
