/*
 * Holds optional below and up values plus a withinRange flag.
 */
package com.valvodor.device.repo.data

data class DeviceNotifyValueBean(
    val below: Int?,
    val up: Int?,
    val withinRange: Boolean?
)
