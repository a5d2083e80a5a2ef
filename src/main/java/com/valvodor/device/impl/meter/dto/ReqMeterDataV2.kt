package com.valvodor.device.impl.meter.dto

/**
 * 请求云端的历史数据
 */
data class ReqMeterDataV2(
    val deviceID: String,
    val startDate: String,
    val endDate: String,
    var groupID: String? = null
)
