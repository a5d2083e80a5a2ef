/*
 * Filters a CamUpdateType flow down to updateType 6. Each collect call wraps the caller's
 * collector in a new KvsShowActivityFilterCollector and collects the upstream flow through it.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.device.impl.camshare.bean.CamUpdateType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow.filter] 展开后的流
 */
class KvsShowActivityFilterFlow(
    private val flow: Flow<CamUpdateType>
): Flow<CamUpdateType> {
    override suspend fun collect(collector: FlowCollector<CamUpdateType>) {
        val filterCollector = KvsShowActivityFilterCollector(collector)
        flow.collect(filterCollector)
    }
}
