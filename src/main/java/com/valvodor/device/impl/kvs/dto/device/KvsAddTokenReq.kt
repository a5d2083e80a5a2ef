/*
 * Groups device type and group ID, with the region defaulting to ap-northeast-1 when omitted.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsAddTokenReq(
    var deviceType: String,
    var groupID: String,
    var awsRegion: String = "ap-northeast-1"
)
