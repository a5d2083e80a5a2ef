package com.valvodor.device.impl.meter.dto

/**
 * Declared finest to coarsest; reordering changes ordinal values and compareTo results.
 */
enum class TimeType {
    HOUR //时
    , DAY //天
    , WEEK //周
    , MONTH //月
    , YEAR, //年
}
