/*
 * Holds one temperature, humidity and alarm-cache reading, plus a result flag that defaults to
 * false.
 */
package com.valvodor.connector.dto

data class MeterAlarmConditionData(
    val temp: Float,
    val humi: Int,
    val alarmCache: String?,
    val result: Boolean = false
) {
    /**
     * Compares only temp, humi and cache, ignoring result; a null alarmCache never matches because
     * cache cannot be null.
     */
    fun isSameCondition(temp: Float, humi: Int, cache: String): Boolean {
        return (this.temp == temp && this.humi == humi && this.alarmCache == cache)
    }
}
