/*
 * Holds one notification setting: level, key, optional type fields and value.
 */
package com.valvodor.device.repo.data

data class DeviceNotifySetBean(
    val level: Int,
    val notifyKey: String,
    val notifyType: String? = null,
    val deviceNotifyTypeID: Int? = null,
    val notifyValue: NotifyValueBean
)
