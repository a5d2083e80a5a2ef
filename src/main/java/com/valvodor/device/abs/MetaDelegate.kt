/*
 * Generic property delegate that reads and writes one named meta value of a device, printing any
 * exception and falling back to the default on read.
 */
package com.valvodor.device.abs

import com.valvodor.connector.abs.IDevice
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class MetaDelegate<T>(val device: IDevice, val name: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        try {
            // The !! turns a null result into an exception, so both null and failed reads end up
            // returning defaultValue.
            return device.internalGetMeta(name, defaultValue)!! as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        try {
            device.internalSetMeta(name, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
