/*
 * Helpers for an OscTipTime: one emits the body fetched from DeviceRepo.service into a flow, and
 * the others pass a result to a callback.
 */
package com.valvodor.device.repo

import com.valvodor.device.impl.camshare.bean.OscTipTime
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OscTipTime>.emitOscTipTime() {
    // The !! throws NullPointerException when the response carries no body.
    emit(DeviceRepo.service.getOSCTipTime().body!!)
}

internal fun notifyOscTipTime(time: OscTipTime, callback: (OscTipTime) -> Unit) {
    callback(time)
}

/**
 * Prints the error, then still calls back with a default-constructed OscTipTime.
 */
internal fun notifyOscTipTimeFailure(e: Throwable, callback: (OscTipTime) -> Unit) {
    e.printStackTrace()
    val value = OscTipTime()
    callback(value)
}
