/*
 * Pairs a Device with its Status as two read-only properties.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsInfoResp(
    val device: Device,
    val status: Status
)
