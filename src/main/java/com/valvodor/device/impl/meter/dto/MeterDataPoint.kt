/*
 * A mutable sample with fields dd, t and h, each starting at zero.
 */
package com.valvodor.device.impl.meter.dto

class MeterDataPoint {
    var dd: Long = 0
    var t = 0f
    var h = 0
}
