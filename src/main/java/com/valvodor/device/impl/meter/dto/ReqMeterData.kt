/*
 * Mutable request whose device ID defaults to empty and start date to null.
 */
package com.valvodor.device.impl.meter.dto

class ReqMeterData(
    var deviceID: String = "",
    var startDate: String? = null,
)
