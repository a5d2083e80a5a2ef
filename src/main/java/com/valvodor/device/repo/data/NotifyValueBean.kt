/*
 * Pairs a nullable on/off flag with a device notify value that defaults to null.
 */
package com.valvodor.device.repo.data

data class NotifyValueBean(
    val turnOn: Boolean?,
    val value: DeviceNotifyValueBean? = null
)
