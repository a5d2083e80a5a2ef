/*
 * Holds one property reading of a device and converts its value to the type that
 * PropertyCfgManager reports for the property id. The value accessor runs formatValue on every set
 * and get, so the value is stored in the converted form when conversion succeeds. fromMap rebuilds
 * an instance from the same keys that toMap writes, and returns null when the value cannot be
 * converted.
 */
package com.valvodor.devicemodel.core.bean

import com.valvodor.common.logger.Logger
import com.valvodor.connector.dto.toHashMap
import com.valvodor.connector.dto.toList
import com.valvodor.devicemodel.core.PropertyCfgManager
import com.valvodor.devicemodel.simpleMac
import org.json.JSONArray
import org.json.JSONObject

class DeviceProperty(
    val deviceId: String,
    val propertyId: String,
    value: Any,
    var timestamp: Long = System.currentTimeMillis(),
    var seq: Int = 0,
    var source:Int=SOURCE_NORMAL
) {

    companion object {


        fun fromMap(map: Map<String, Any>): DeviceProperty? {
            val deviceId = map["deviceId"] as String
            val propertyId = map["propertyId"] as String
            // A null here means the property type is unconfigured or unknown, or the cast failed,
            // and the whole record is dropped.
            val value = runCatching { formatValue(propertyId, map["value"]) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
                ?: return null
            val timestamp = map["timestamp"] as Long
            val seq = map["seq"] as Int
            return DeviceProperty(
                deviceId,
                propertyId, value, timestamp, seq
            )
        }

        /**
         * Int accepts any Number, so 3.7 becomes 3. Double widens, so 5 becomes 5.0. JSON objects
         * and arrays become a map and a list. A failed cast is logged and gives null.
         */
        private fun formatValue(propertyId: String, rawValue: Any?): Any? {
            return runCatching {
                val propertyType = PropertyCfgManager.instance.getPropertyType(propertyId)
                    ?: return null
                return when (propertyType) {
                    "String" -> rawValue as String
                    "Int" -> if (rawValue is Int) rawValue else if (rawValue is Number) rawValue.toInt() else null
                    "Map" -> if (rawValue is JSONObject) rawValue.toHashMap() else rawValue as Map<String, Any>
                    "Bool" -> rawValue as Boolean
                    "Array" -> if (rawValue is JSONArray) rawValue.toList() else rawValue as List<*>
                    "Double" -> if (rawValue is Double) rawValue else if (rawValue is Number) rawValue.toDouble() else null
                    else -> null
                }
            }.onFailure {
                Logger.d("formatValue err propertyId:$propertyId rawValue:$rawValue")
            }.getOrNull()
        }
        /**
         * The id is shortened with simpleMac. seq is 0 and source stays SOURCE_NORMAL.
         */
        fun bleConnectState(deviceId:String,bleConnectState:Boolean):DeviceProperty{

            val simpleMac= deviceId.simpleMac()
            // property "64" holds the BLE connection state: 1 connected, 0 disconnected
            return DeviceProperty(simpleMac,"64",
                if(bleConnectState) 1 else 0,System.currentTimeMillis(),0);
        }

        /**
         * Marks where a reading came from. Constructed instances default to SOURCE_NORMAL.
         */
        const val SOURCE_NORMAL=-1;
        const val SOURCE_NOTIFY_ALL=0;
        const val SOURCE_LOCAL=1;
        const val SOURCE_BLE=2;

    }

    /**
     * When conversion yields null, the raw value is kept, so value never becomes null.
     */
    var value: Any = value
        get() = formatValue(propertyId, field) ?: field
        set(value) {
            field = formatValue(propertyId, value) ?: value
        }


    /**
     * source is not written, so a fromMap round trip resets it to SOURCE_NORMAL.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "deviceId" to deviceId,
            "propertyId" to propertyId,
            "value" to value,
            "timestamp" to timestamp,
            "seq" to seq
        )
    }


}
