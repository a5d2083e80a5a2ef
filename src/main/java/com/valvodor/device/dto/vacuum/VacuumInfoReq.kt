package com.valvodor.device.dto.vacuum

/**
 * 设备详情
 */
data class VacuumInfoReq(
        var productKey:String,
        var deviceName: String,
        var items:Map<out String?,Any?>
)
