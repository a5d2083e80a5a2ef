/*
 * Holds a result code, chart entities, the requested start and end times, and a nullable error
 * message.
 */
package com.valvodor.device.impl.link.pro.bean

import com.valvodor.device.repo.data.ChartDataEntity

data class ChartDataBean(
    val code: Int,
    val chartList: List<ChartDataEntity>,
    val startTimeReq: Long,
    val endTimeReq: Long,
    val errorMsg: String?
)
