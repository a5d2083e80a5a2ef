/*
 * Carries the send target and the entered code for an inactive-status check.
 */
package com.valvodor.user.accountthrough.bean

data class InactiveStatusReq(
    val sendType:String,
    val sendParam:String,
    val verifyCode:String
)
