/*
 * Pairs a DeviceTypeItem with a mutable String-to-Long map, initially empty.
 */
package com.valvodor.device.repo.data

import com.valvodor.device.dto.DeviceTypeItem

data class DeviceNumber(
    val device: DeviceTypeItem,
    var idSet: MutableMap<String, Long> = HashMap()
)
