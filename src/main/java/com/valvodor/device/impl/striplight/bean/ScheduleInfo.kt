/*
 * Holds a list of timer IDs, which is empty by default.
 */
package com.valvodor.device.impl.striplight.bean

class ScheduleInfo {
    var timerIDs :  List<String> = ArrayList()
}
