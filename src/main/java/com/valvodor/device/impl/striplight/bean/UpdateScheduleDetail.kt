/*
 * Carries a new UTC time, repeat-day flags and actions for the timer named by its ID.
 */
package com.valvodor.device.impl.striplight.bean

class UpdateScheduleDetail {
    var utcTime : Long = 0
    var repeatDay : List<Boolean> = ArrayList()
    var timerID  = ""
    var actions : List<Actions> = ArrayList()
}
