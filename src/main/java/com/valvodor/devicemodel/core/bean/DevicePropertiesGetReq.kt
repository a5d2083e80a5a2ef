package com.valvodor.devicemodel.core.bean

/**
 * 设备属性 - 查询指令参数
 * @param deviceID 设备唯一标识
 * @param propertyIDs 属性ID
 */
data class DevicePropertiesGetReq(
    val deviceID: String,
    val propertyIDs: List<Int>
)
