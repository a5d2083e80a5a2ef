/*
 * Holds a user name and password pair as plain strings.
 */
package com.valvodor.user.data

data class UserInfo(
    val userName: String,
    val password: String,
)
