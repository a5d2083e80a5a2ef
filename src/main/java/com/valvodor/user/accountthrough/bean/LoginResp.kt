/*
 * Holds access and refresh tokens with their lifetimes, token type and botRegion.
 */
package com.valvodor.user.accountthrough.bean

data class LoginResp(
    val access_token: String,
    val expires_in: Long,
    val refresh_expires_in: Int,
    val refresh_token: String,
    val token_type: String,
    val botRegion:String,
)
