/*
 * Recycles ExtraMeta objects. getMetaData returns a pooled or new instance and tracks it as in
 * use. clear returns tracked instances to the pool, keeping at most 64, so callers must not keep
 * using handed-out objects after clear.
 */
package com.valvodor.device.abs.store

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.data.ExtraMeta

/**
 * ExtraMeta 对象池
 */
object MetaDataPool {

    private const val maxSize = 64
    private val pool = ArrayList<ExtraMeta>()
    private val usedPool = ArrayList<ExtraMeta>()

    @Synchronized
    fun getMetaData(): ExtraMeta {

        val data = if (pool.isEmpty()) {
            ExtraMeta()
        } else {
            pool.removeLast()
        }
        usedPool.add(data)
        return data
    }

    /**
     * 回收对象池
     */
    @Synchronized
    fun clear() {
        usedPool.forEach {
            if (pool.size < maxSize) {
                pool.add(it)
            }
        }
        usedPool.clear()
    }

    /**
     * 清理所有占用内容
     */
    @Synchronized
    fun clearMemory() {
        usedPool.clear()
        pool.clear()
    }

    /**
     * Fields are set after the synchronized getMetaData returns. A reused instance therefore gets
     * deviceId, name and value overwritten.
     */
    fun meta(deviceId: String, name: String, value: Any): ExtraMeta {
        return getMetaData().apply {
            this.deviceId = DeviceController.simplifyMac(deviceId)
            this.name = name
            this.setValue(value)
        }
    }
}
