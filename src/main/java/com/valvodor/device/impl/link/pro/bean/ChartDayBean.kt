/*
 * Pairs a string key and a Long with a list of T; the out modifier makes it covariant in T.
 */
package com.valvodor.device.impl.link.pro.bean

data class ChartDayBean<out T>(
    val dayKey: String, val daySecond: Long, val chartList: List<T>
)
