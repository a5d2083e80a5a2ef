/*
 * Forwards to the wrapped collector only values whose updateType is 6.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.device.impl.camshare.bean.CamUpdateType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游转发 updateType 为 6 的事件
 */
class KvsShowActivityFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to CamUpdateType, so a value of another type throws instead of being
        // dropped.
        if ((value as CamUpdateType).updateType == 6) {
            collector.emit(value)
        }
    }
}
