/*
 * Property delegate that keeps a list of strings in device meta as one string joined by separator
 * and splits it again on read; errors are logged, and reads then return the default.
 */
package com.valvodor.device.abs

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import kotlin.reflect.KProperty

//internalGetMeta 是IDevice 扩展函数
class StringListMetaDelegate(
    val device: IDevice,
    val name: String,
    private val defaultValue: List<String>,
    val separator:String = ","
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): List<String> {
        try {
            val stringMeta = device.internalGetMeta(name, defaultValue.joinToString(separator))!!
            // Pieces are neither trimmed nor filtered, so "a,b" gives [a, b] and an empty string
            // gives [""], a list with one empty element, not an empty list.
            return stringMeta.split(separator).map { it }
        } catch (e: Exception) {
            Logger.d("IntListMetaDelegate device:${device.uniqueId()} name:$name getValue err:$e")
            return defaultValue
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: List<String>) {
        try {
            device.internalSetMeta(name, value.joinToString(separator))
        } catch (e: Exception) {
            Logger.d("IntListMetaDelegate device:${device.uniqueId()} name:$name setValue err:$e")
        }
    }
}
