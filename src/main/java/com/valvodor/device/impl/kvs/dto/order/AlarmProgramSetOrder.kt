/*
 * Holds an alarm-program "set" order with an open flag and seven day values, each defaulting to 0.
 */
package com.valvodor.device.impl.kvs.dto.order

/**
 * The timestamp is fixed once, when the object is built, as whole seconds (milliseconds divided by
 * 1000).
 */
data class AlarmProgramSetOrder(
    var type: String = "alarmProgram",  // 产品类型
    var action: String = "set",  //action
    var open: Boolean = true,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000,  //当前时间
    var day1: Int = 0,
    var day2: Int = 0,
    var day3: Int = 0,
    var day4: Int = 0,
    var day5: Int = 0,
    var day6: Int = 0,
    var day7: Int = 0
)
