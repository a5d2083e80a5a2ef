/*
 * Holds an alarm-program "get" order whose timestamp defaults to the current epoch seconds.
 */
package com.valvodor.device.impl.kvs.dto.order

data class AlarmProgramGetOrder(
    var type: String = "alarmProgram",  // 产品类型
    var action: String = "get",  //action
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000  //当前时间
)
