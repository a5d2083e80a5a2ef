/*
 * Wraps a downstream collector and forwards only CamUpdateType values whose updateType equals 6;
 * every other value is dropped without being emitted.
 */
package com.valvodor.device.impl.camshare.activity

import com.valvodor.device.impl.camshare.bean.CamUpdateType

import kotlinx.coroutines.flow.FlowCollector

class LiveDataFilterCollector(private val collector: FlowCollector<CamUpdateType>) : FlowCollector<CamUpdateType> {
    override suspend fun emit(value: CamUpdateType) {
        if (value.updateType == 6) {
            collector.emit(value)
        }
    }
}
