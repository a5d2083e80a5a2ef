/*
 * Holds SeverDevice Items with Count and ScannedCount, which default to empty and zero.
 */
package com.valvodor.device.dto

import com.valvodor.connector.dto.device.SeverDevice

data class AllDevicesResp(
        var Count: Int = 0,
        var Items: List<SeverDevice> = emptyList(),
        var ScannedCount: Int = 0
)
