/*
 * Groups four strings, each defaulting to empty, with a nullable list of DataCollect records, so
 * callers must check that list for null.
 */
package com.valvodor.device.impl.link.pro.bean

data class ItemBean(
    val deviceID: String = "",
    val parentID: String = "",
    val yyyymm: String = "",
    val deviceType: String = "",
    val dataCollect: List<DataCollect>?
)
