/*
 * Carries the deviceId for a quit request as one immutable value.
 */
package com.valvodor.user.accountthrough.bean

data class QuitReq(
    val deviceId: String
)
