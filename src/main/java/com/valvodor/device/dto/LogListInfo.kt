/*
 * One log entry; unlike the type and value, time has no default.
 */
package com.valvodor.device.dto

data class LogListInfo(
    var time: Long,
    var logType: String = "",
    var logValue: String = ""
)
