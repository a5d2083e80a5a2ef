/*
 * Holds a user's name, email and status as three non-null strings.
 */
package com.valvodor.user.data

data class UserAccountCodeResp(
    val username: String,
    val email: String,
    val status: String//用户状态
)
