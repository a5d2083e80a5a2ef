/*
 * Requires deviceID and dataType, while startDate and endDate default to empty strings when
 * omitted.
 */
package com.valvodor.device.impl.link.pro.bean

data class LinkProChartReq(
    val deviceID: String,
    val dataType: String,
    val startDate: String = "",
    val endDate: String = ""
)
