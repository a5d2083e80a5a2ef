/*
 * Immutable request body holding just a device ID, which callers must supply.
 */
package com.valvodor.device.impl.meter.dto

data class ReqClearMeterData(
    val deviceID: String
)
