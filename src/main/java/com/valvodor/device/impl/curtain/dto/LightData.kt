package com.valvodor.device.impl.curtain.dto

/**
 * 一小时的光照数据：hour 为小时，max/min 为该小时光照等级的最大、最小值(0..10)，mode 为读取的时间范围。
 */
class LightData {
    var hour: Int = 0
    var max: Int = 0
    var min: Int = 0
    var mode: Int = 0
}
