/*
 * Wraps a single device ID string as one payload object.
 */
package com.valvodor.device.impl.bulb.bean

data class ScheduleRepo(
    var deviceID: String
)
