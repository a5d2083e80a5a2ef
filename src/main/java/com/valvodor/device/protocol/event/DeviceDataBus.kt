/*
 * Sends device data-change notices to observers, and drops repeats of the same device and data
 * type that arrive within a short window. Per-device observers are held through soft references,
 * keyed by device ID and observer hash. All-device observers are held strongly in a list.
 * notifyChanged checks the throttle, then posts one UI-thread callback for each matching
 * per-device observer, then one for each all-device observer.
 */
package com.valvodor.device.protocol.event

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.activity.ThreadUtils
import com.valvodor.connector.abs.RunDataType
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceDataBus {
    private val TAG = "DeviceDataBus"

    private val subscriber = ConcurrentHashMap<String, SoftReference<DeviceObserver>>()
    private val eventCache = HashMap<String, Long>()
    private val allDeviceObserver = CopyOnWriteArrayList<DeviceObserver>()

    fun notifyChanged(deviceId: String, dataType: RunDataType) {
        val eventKey = "$deviceId#${dataType.name}"
        val now = System.currentTimeMillis()
        synchronized(eventCache) {
            // A missing key counts as time 0, so the first event passes. A dropped event does not
            // update the timestamp: events at 1000, 1150 and 1210 ms send the first and third.
            val diff = now - (eventCache[eventKey] ?: 0L)
            // Drop repeated events for the same device and data type within 200 ms
            if (diff < 200) {
                return
            }
            eventCache[eventKey] = now
        }

        // The prefix match on the key selects the observers registered under this device ID.
        val iterator = subscriber.filter { it.key.startsWith(deviceId) }
        iterator.map {
            it.value
        }.forEach { item ->
            try {
                ThreadUtils.runOnUiThread {
                    // A cleared soft reference returns null, and that callback is skipped.
                    item.get()?.onDeviceDataChanged(deviceId, dataType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, "分发设备数据变化发生异常   observer=${item.get()}")
            }
        }

        allDeviceObserver.forEach {
            try {
                ThreadUtils.runOnUiThread {
                    it.onDeviceDataChanged(deviceId, dataType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, "分发设备数据变化发生异常   observer=${it}")
            }
        }
    }

    fun subscribe(deviceId: String, observer: DeviceObserver) {
        // putIfAbsent keeps the first registration, so a second observer with the same hash code
        // on the same device is ignored.
        subscriber.putIfAbsent(getKey(deviceId, observer), SoftReference(observer))
    }

    fun unsubscribe(deviceId: String, observer: DeviceObserver) {
        subscriber.remove(getKey(deviceId, observer))
    }

    fun subscribeAllDevice(observer: DeviceObserver) {
        allDeviceObserver.add(observer)
    }

    fun unsubscribeAllDevice(observer: DeviceObserver) {
        allDeviceObserver.remove(observer)
    }

    private fun getKey(deviceId: String, observer: DeviceObserver): String {
        return "$deviceId#${observer.hashCode()}"
    }

}
