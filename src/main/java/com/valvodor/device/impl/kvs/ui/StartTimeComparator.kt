/*
 * Orders timeline TimeBean entries by startTime, earliest first.
 */
package com.valvodor.device.impl.kvs.ui

import com.tuya.smart.android.camera.timeline.TimeBean

class StartTimeComparator : Comparator<TimeBean> {
    override fun compare(p0: TimeBean, p1: TimeBean): Int {
        return compareValues(p0.startTime, p1.startTime)
    }
}
