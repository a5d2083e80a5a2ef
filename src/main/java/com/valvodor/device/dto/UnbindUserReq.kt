/*
 * Pairs a required device ID with a required device type.
 */
package com.valvodor.device.dto

data class UnbindUserReq(
    val deviceID: String,
    val deviceType: String

)
