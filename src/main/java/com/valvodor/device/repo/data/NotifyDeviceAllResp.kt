/*
 * Response of notification switches and items, where every field may be null.
 */
package com.valvodor.device.repo.data

data class NotifyDeviceAllResp(
    val mainSwitch: Boolean?,
    val deviceSwitch: Boolean?,
    val groupDevice: Boolean?,
    val items: List<DeviceNotifyTypeBean>?
)
