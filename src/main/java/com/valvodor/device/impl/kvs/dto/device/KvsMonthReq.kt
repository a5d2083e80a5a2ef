/*
 * Read-only request holding an integer timezone and a list of DeviceItem entries.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsMonthReq(
    val timezone: Int,
    val deviceItems: List<DeviceItem>
)
