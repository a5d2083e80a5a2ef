/*
 * Immutable storage figures (total, used, free) plus recording flags and mode; its timestamp is an
 * Int rather than a Long.
 */
package com.valvodor.device.impl.kvs.dto.order

data class DeviceStorageResp(
    val type: String,
    val total: Double,
    val used: Double,
    val free: Double,
    val isOpenRecord: Boolean,
    val recordMode: Int,
    val muteRecord: Boolean,
    val timestamp: Int
)
