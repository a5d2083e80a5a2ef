package com.valvodor.device.impl.link.pro.bean

/**
 * RN 返回给客户端的数据格式
 */
data class LinkProRNDetail(
    val isConnectTH: Boolean,
    val lightLevel: Int,
    val temperature: Float,
    val humidity: Int,
    val isTemperatureAlert: Boolean,
    val isHumidityAlert: Boolean,
    val tempUnit: String,
    val humidityUnit: String,
    val areaID: Int
)
