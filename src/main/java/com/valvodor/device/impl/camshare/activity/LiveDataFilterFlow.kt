/*
 * Flow that, on each collect, collects the wrapped flow through LiveDataFilterCollector, so
 * downstream collectors receive only updates with updateType 6.
 */
package com.valvodor.device.impl.camshare.activity

import com.valvodor.device.impl.camshare.bean.CamUpdateType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveDataFilterFlow(private val flow: Flow<CamUpdateType>) : Flow<CamUpdateType> {
    override suspend fun collect(collector: FlowCollector<CamUpdateType>) {
        flow.collect(LiveDataFilterCollector(collector))
    }
}
