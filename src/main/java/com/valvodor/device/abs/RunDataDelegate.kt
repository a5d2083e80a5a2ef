/*
 * Property delegate that binds an IDevice property to one RunDataType. It picks the typed getter
 * from the runtime type of the default and the typed setter from the runtime type of the value.
 * Errors are printed, and reads then fall back to the default.
 */
package com.valvodor.device.abs

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class RunDataDelegate<T>(val type: RunDataType, private val defaultValue: T) {
    operator fun getValue(thisRef: IDevice, property: KProperty<*>): T {
        try {
            // A delegate with default 0f calls getRunFloatValue; types not listed go through
            // getRunAnyValue, with a null result replaced by the default.
            return when (defaultValue) {
                is String -> thisRef.getRunStringValue(type, defaultValue)
                is Int -> thisRef.getRunIntValue(type, defaultValue)
                is Boolean -> thisRef.getRunBoolValue(type, defaultValue)
                is Float -> thisRef.getRunFloatValue(type, defaultValue)
                is Long -> thisRef.getRunLongValue(type, defaultValue)
                else -> thisRef.getRunAnyValue(type) as T? ?: defaultValue
            } as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    operator fun setValue(thisRef: IDevice, property: KProperty<*>, value: T) {
        try {
            // A null value reaches the else branch, where the cast to Any throws and the catch
            // only prints it, so nothing is stored.
            return when (value) {
                is String -> thisRef.setRunStringValue(type, value)
                is Int -> thisRef.setRunIntValue(type, value)
                is Boolean -> thisRef.setRunBoolValue(type, value)
                is Float -> thisRef.setRunFloatValue(type, value)
                is Long -> thisRef.setRunLongValue(type, value)
                else -> thisRef.setRunAnyValue(type, value as Any)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
