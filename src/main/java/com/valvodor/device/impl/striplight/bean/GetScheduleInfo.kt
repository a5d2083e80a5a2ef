/*
 * Holds a single device ID, which defaults to an empty string.
 */
package com.valvodor.device.impl.striplight.bean

class GetScheduleInfo {
    var deviceID = ""
}
