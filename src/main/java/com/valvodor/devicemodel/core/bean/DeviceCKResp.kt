package com.valvodor.devicemodel.core.bean

data class DeviceCKResp(val communicationKey: CommunicationKey)

/**
 * keyId/keyType are the ids the device uses; the origin fields are those of the key it was derived
 * from.
 */
data class CommunicationKey(
    val key: String,
    val keyId: Int,
    val originKeyId: Int,
    val originKeyType: Int,
    val createTime: String
)
