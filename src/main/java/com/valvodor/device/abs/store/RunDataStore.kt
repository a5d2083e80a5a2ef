/*
 * Keeps a device's latest run values in a caller-owned ConcurrentHashMap keyed by RunDataType.
 * Each changed key is announced on DeviceDataBus. The setAll variants clear the cache before
 * writing, while the update variants only add or overwrite entries.
 */
package com.valvodor.device.abs.store

import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.protocol.event.DeviceDataBus
import java.util.concurrent.ConcurrentHashMap

object RunDataStore {

    /**
     * 获取RunData
     */
    fun getValue(
        data: ConcurrentHashMap<RunDataType, Any>,
        type: RunDataType,
    ) = data[type]

    /**
     * 获取RunData
     */
    inline fun <reified T> getRunData(
        data: ConcurrentHashMap<RunDataType, Any>,
        type: RunDataType,
        defValue: T
    ): T {
        val runData = getValue(data, type)
        // Relies on the reified T for this check. A missing key or a value of another type yields
        // defValue; for example, an Int stored where a Boolean is requested returns defValue.
        if (runData is T) {
            return runData
        }
        return defValue
    }

    /**
     * 更新RunData
     */
    fun setValue(
        deviceId: String,
        data: ConcurrentHashMap<RunDataType, Any>,
        type: RunDataType,
        value: Any
    ) {
        val runDataValue = data[type]
        // Values are compared with equals, so writing 5 over a stored 5 sends no notification.
        if (runDataValue != value) {
            data[type] = value
            DeviceDataBus.notifyChanged(deviceId, type)
        }
    }

    /**
     * 设置所有的状态
     */
    fun setAllRunData(
        deviceId: String,
        cache: ConcurrentHashMap<RunDataType, Any>,
        data: List<RunData>
    ) {
        // Clearing sends no event, so keys missing from the new list disappear silently. Every key
        // in the list is reported, because the emptied cache differs from each new value.
        cache.clear()
        updateAllRunData(deviceId, cache, data)
    }

    /**
     * 设置所有的状态
     */
    fun setAllRunData(
        deviceId: String,
        cache: ConcurrentHashMap<RunDataType, Any>,
        data: Map<RunDataType, Any>
    ) {
        // The copy is taken before cache.clear(), so passing the cache itself as data still
        // rewrites its own entries.
        val list = HashMap(data).entries
        cache.clear()
        list.forEach {
            setValue(deviceId, cache, it.key, it.value)
        }
    }

    fun updateAllRunData(
        deviceId: String,
        cache: ConcurrentHashMap<RunDataType, Any>,
        data: List<RunData>
    ) {
        data.forEach() {
            val value = when (it.valueType) {
                ValueType.BOOL -> it.boolValue
                ValueType.INT -> it.intValue
                ValueType.FLOAT -> it.floatValue
                ValueType.STRING -> it.stringValue
                ValueType.LONG -> it.longValue
                ValueType.ANY -> it.anyValue
            }
            // An ANY entry with a null anyValue is skipped, because ConcurrentHashMap rejects null
            // values. That key keeps its old value.
            if (value != null) {
                setValue(deviceId, cache, it.dataType, value)
            }
        }
    }

    fun updateAllRunData(
        deviceId: String,
        cache: ConcurrentHashMap<RunDataType, Any>,
        data: Map<RunDataType, Any>
    ) {
        val list = HashMap(data).entries
        list.forEach {
            setValue(deviceId, cache, it.key, it.value)
        }
    }
}
