/*
 * Request body naming a credential type and the device to fetch it for.
 */
package com.valvodor.switchbotwebrtc.data

data class KvsGetCredentialsReq(
    val type: String,
    val deviceID: String
)
