/*
 * Recycles RunData objects in the same way as MetaDataPool. getRunData takes a pooled or new
 * instance and tracks it in usedPool. clear moves in-use instances back into the pool, capped at
 * 64, while clearMemory drops both lists.
 */
package com.valvodor.device.abs.store

import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType

/**
 * runData 对象池
 */
object RunDataPool {

    private const val maxSize = 64
    private val pool = ArrayList<RunData>()
    private val usedPool = ArrayList<RunData>()

    @Synchronized
    fun getRunData(): RunData {

        val data = if (pool.isEmpty()) {
            // New instances get a placeholder type and an ANY value type. runData overwrites every
            // field, so a reused instance keeps nothing from its earlier use.
            RunData(RunDataType.WO_BROADCAST_UUID, valueType = ValueType.ANY)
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
            // Once the pool holds 64, any further instances are dropped from tracking and left to
            // the garbage collector.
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
     * 创建RunData对象
     */
    fun runData(
        dataType: RunDataType,
        floatValue: Float = 0F,
        intValue: Int = 0,
        boolValue: Boolean = false,
        stringValue: String = "",
        longValue: Long = 0L,
        anyValue: Any? = null,
        valueType: ValueType
    ): RunData {
        return getRunData().apply {
            this.dataType = dataType
            this.floatValue = floatValue
            this.intValue = intValue
            this.boolValue = boolValue
            this.stringValue = stringValue
            this.longValue = longValue
            this.anyValue = anyValue
            this.valueType = valueType
        }
    }
}
