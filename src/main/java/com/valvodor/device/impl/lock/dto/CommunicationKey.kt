package com.valvodor.device.impl.lock.dto

/**
 * A key the cloud hands out for a device (hex key string). keyId/keyType are the ids the device
 * stores it under; every field has a default, so Gson and callers can build it empty.
 */
data class CommunicationKey(
    var key: String = "",
    var keyId: Int = 0,
    var keyType: Int = 0,
    var createTime: String = "",
)
