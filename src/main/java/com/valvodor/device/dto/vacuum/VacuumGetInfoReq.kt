package com.valvodor.device.dto.vacuum

/**
 * 获取配置。不提供默认值
 */
data class VacuumGetInfoReq(
    var productKey: String,
    var deviceName: String,
    var items: List<String>
)
