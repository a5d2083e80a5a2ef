package com.valvodor.device.impl.meter.dto

/**
 * Reordering or renaming entries changes the ordinal and name() values other code may rely on.
 */
enum class ValueType {
    TEMP // 温度
    , HUMI//湿度
}
