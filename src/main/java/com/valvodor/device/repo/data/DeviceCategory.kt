/*
 * Groups a list of device type items under one category name.
 */
package com.valvodor.device.repo.data

import com.valvodor.device.dto.DeviceTypeItem

data class DeviceCategory(
    val categoryName: String,
    val deviceList: List<DeviceTypeItem>
)
