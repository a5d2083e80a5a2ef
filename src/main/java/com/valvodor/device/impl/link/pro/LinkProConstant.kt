/*
 * Holds the string keys and values that name chart types and data types; the light chart type and
 * the light data type are the same string.
 */
package com.valvodor.device.impl.link.pro

object LinkProConstant {
    const val CHART_TYPE_KEY = "chartType"
    const val DATA_TYPE_KEY = "dataType"
    const val CHART_TYPE_TEMP = "temp"
    const val CHART_TYPE_HUMI = "humi"
    const val CHART_TYPE_LIGHT = "light"
    const val DATA_TYPE_LIGHT = "light"
    const val DATA_TYPE_T_H = "temHumidity"
}
