/*
 * Wraps a list of notification settings as one request body.
 */
package com.valvodor.device.repo.data

data class DeviceNotifySetReq(
    val items: List<DeviceNotifySetBean>
)
