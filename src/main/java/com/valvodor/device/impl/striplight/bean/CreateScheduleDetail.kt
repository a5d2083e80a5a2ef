/*
 * Carries a new timer for a device: an enabled flag, a UTC time, per-day repeat flags, a version
 * that defaults to 1, and a list of actions.
 */
package com.valvodor.device.impl.striplight.bean

class CreateScheduleDetail {
    var enable = false
    var utcTime : Long = 0
    var deviceID = ""
    var timerID = ""
    var deviceType = ""
    var deviceName = ""
    var version = 1
    var repeatDay : List<Boolean> = ArrayList()
    var actions : List<Actions> = ArrayList()
}
