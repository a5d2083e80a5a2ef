package com.valvodor.devicemodel.core.bean

import com.google.gson.annotations.SerializedName

/**
 * 设备通信密钥请求，keyType 如 "user"
 */
data class DeviceCKReq(
    @SerializedName("device_mac")
    val deviceMac: String,
    val keyType: String
)
