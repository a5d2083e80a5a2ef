/*
 * Pairs a notification type ID with optional switch and value.
 */
package com.valvodor.device.repo.data

data class DeviceNotifyTypeBean(
    val deviceNotifyTypeID: Int,
    val turnOn: Boolean?,
    val value: DeviceNotifyValueBean?
)
