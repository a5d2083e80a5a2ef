package com.valvodor.device.impl.kvs.dto.device

/**
 * @ClassName KvsCruiseListReq
 * @Description 查询KVS摄像头自动巡航
 */
data class KvsCruiseListReq(
    var deviceID: String
)
