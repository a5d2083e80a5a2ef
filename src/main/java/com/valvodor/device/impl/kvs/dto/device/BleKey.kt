/*
 * Holds one key entry: its creation time, key string, identifier and type.
 */
package com.valvodor.device.impl.kvs.dto.device

data class BleKey(
    val createTime: Long,
    val key: String,
    val keyId: String,
    val keyType: String
)
