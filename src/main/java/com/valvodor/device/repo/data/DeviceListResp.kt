/*
 * Wraps a list of server devices, defaulting to an empty list.
 */
package com.valvodor.device.repo.data

import com.valvodor.connector.dto.device.SeverDevice

data class DeviceListResp(
    val deviceList: List<SeverDevice> = listOf()
)
