/*
 * Read-only pair of an integer errorCode and the userName that goes with it.
 */
package com.valvodor.user.bean

data class LoginState(
    val errorCode: Int,
    val userName: String
)
