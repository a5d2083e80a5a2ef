/*
 * Property delegate that stores a list of Ints in device meta as one comma-joined string and
 * parses it back on read; any failure is logged and the default list is used instead.
 */
package com.valvodor.device.abs

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import kotlin.reflect.KProperty

//internalGetMeta 是IDevice 扩展函数
class IntListMetaDelegate(
    val device: IDevice,
    val name: String,
    private val defaultValue: List<Int>
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): List<Int> {
        try {
            // The default is passed joined, so listOf(1, 2) becomes "1,2"; a stored value that is
            // not a String fails the cast and lands in the catch.
            val string_meta = device.internalGetMeta(name, defaultValue.joinToString(",")) as String?
            return if (string_meta.isNullOrBlank() ) {
                // A null or blank stored string yields an empty list rather than the default.
                emptyList()
            }else {
                // toInt does no trimming, so "3,4" gives [3, 4], but "3,,4" or " 3" throws
                // NumberFormatException and the default is returned.
                string_meta.split(",").map { it.toInt() }
            }
        } catch (e: Exception) {
            Logger.d("IntListMetaDelegate device:${device.uniqueId()} name:$name getValue err:$e")
        }
        return defaultValue
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: List<Int>) {
        try {
            device.internalSetMeta(name, value.joinToString(","))
        } catch (e: Exception) {
            Logger.d("IntListMetaDelegate device:${device.uniqueId()} name:$name setValue err:$e")
        }
    }
}
