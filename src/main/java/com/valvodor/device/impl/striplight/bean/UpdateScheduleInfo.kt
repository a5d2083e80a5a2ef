/*
 * Sets the enabled flag of the timer named by its ID.
 */
package com.valvodor.device.impl.striplight.bean

class UpdateScheduleInfo {
    var enable = false
    var timerID = ""
}
