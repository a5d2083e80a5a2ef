package com.valvodor.device.dto.vacuum

/**
 * 扫地机控制命令
 */
data class VacuumActionReq(
    var productKey: String,
    var deviceName: String,
    var identifier: String,
    var input: Map<String, Any?> = emptyMap(),
)
