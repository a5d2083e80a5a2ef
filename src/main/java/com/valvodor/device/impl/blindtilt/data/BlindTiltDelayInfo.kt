/*
 * Mutable data holder that pairs a Long time with an Int percent.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltDelayInfo(
    var time: Long,
    var percent: Int
)
