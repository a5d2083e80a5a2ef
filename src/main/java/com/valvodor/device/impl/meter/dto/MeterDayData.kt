/*
 * A mutable record that pairs a list of MeterDataPoint samples with identifying strings, all empty
 * by default.
 */
package com.valvodor.device.impl.meter.dto

class MeterDayData {
    var parentID: String = ""
    var deviceID: String = ""
    var yyyymm: String = ""
    var deviceType: String = ""
    var dataCollect: List<MeterDataPoint> = emptyList()
}
