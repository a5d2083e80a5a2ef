/*
 * Holds a single verification code string.
 */
package com.valvodor.user.accountthrough.bean

data class CodeInactiveRepo(val verifyCode:String)
