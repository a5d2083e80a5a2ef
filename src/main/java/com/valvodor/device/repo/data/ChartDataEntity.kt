/*
 * Holds one timestamped chart sample of three float readings for a device MAC and data type.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

/**
 * 图表数据实体
 */
data class ChartDataEntity(
    var deviceMac: String = "",
    var timeStamp: Long = 0,
    var value1: Float = 0f,
    var value2: Float = 0f,
    var value3: Float = 0f,
    var dataType: String = ""
) : Serializable, IMeterChartData {

    /**
     * Chart key is the raw timestamp.
     */
    override val timeKey: Long
        get() = timeStamp

}
