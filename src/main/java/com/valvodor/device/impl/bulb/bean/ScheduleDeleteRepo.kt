/*
 * Wraps a mutable list of timer ID strings as one payload.
 */
package com.valvodor.device.impl.bulb.bean

data class ScheduleDeleteRepo(
    var timerIDs: ArrayList<String>
)
