/*
 * Carries a device ID with optional start and end date strings.
 */
package com.valvodor.device.impl.motionsensor.bean

data class SensorGetLog(
    var deviceID:String,
    var startDate:String?,
    var endDate:String?
)
