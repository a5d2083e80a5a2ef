/*
 * Mutable request pairing a deviceID with one CruiseItem patrol value.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsPostCruiseReq(
    var deviceID: String, // 设备ID
    var patrol: CruiseItem // cruise的数据
)
