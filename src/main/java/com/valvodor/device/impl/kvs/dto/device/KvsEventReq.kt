/*
 * Mutable query for one camera's events of a given type within a millisecond window, with a
 * requested count.
 */
package com.valvodor.device.impl.kvs.dto.device

data class KvsEventReq(
    var type: String,
    var deviceID: String, // 摄像头的deviceID
    var startTime: Long, // 事件查询的开始时间，毫秒
    var endTime: Long, // 事件查询的结束时间，毫秒
    var count: Int, // 需要返回的事件或图片数量
    var cloudAble: Boolean = false // 是否查询cloud事件，默认false
)
