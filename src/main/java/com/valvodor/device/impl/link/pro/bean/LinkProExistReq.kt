/*
 * Like LinkProChartReq, but every field, including a timeZone string, is required and has no
 * default.
 */
package com.valvodor.device.impl.link.pro.bean

data class LinkProExistReq(
    val deviceID: String,
    val dataType: String,
    val startDate: String,
    val endDate: String,
    val timeZone:String
)
