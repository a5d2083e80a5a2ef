/*
 * Converts a list of widget action items to and from a JSON object holding an "items" array, using
 * the key names in the companion object. Each item becomes one JSON object with all seven fields.
 * Parsing is strict: every key must be present. Writing rewrites Humidifier 2 variant type codes
 * to a single code, so writing and then parsing an item can change its deviceType.
 */
package com.valvodor.device.widget

import com.valvodor.connector.abs.DeviceType
import org.json.JSONArray
import org.json.JSONObject

data class ActionObject(val items: List<ActionObject.Item>) {

    /**
     * These defaults apply only when an Item is built in code, because fromJson passes every field
     * explicitly.
     */
    data class Item(
        val id: String,
        val cmd: String = "trigger",
        val cmdType: String = "command",
        val deviceType: String = "group",
        val parameter: String = "default",
        val version: Int = 1,
        val platform: String = "widget"
    )

    companion object {
        const val ALIAS_ITEMS = "items"
        const val ALIAS_DEVICE_ID = "deviceID"
        const val ALIAS_DEVICE_CMD = "deviceCmd"
        const val ALIAS_CMD_TYPE = "cmdType"
        const val ALIAS_DEVICE_TYPE = "deviceType"
        const val ALIAS_PARAMETER = "parameter"
        const val ALIAS_VERSION = "version"
        const val ALIAS_PLATFORM = "platform"

        /**
         * Uses getJSONArray, getString and getInt rather than the opt variants, so a missing
         * "items" array or a missing key in any item throws JSONException. An empty array gives an
         * ActionObject with an empty list. Item order follows the array.
         */
        fun fromJson(jsonObject: JSONObject): ActionObject {
            val items = mutableListOf<Item>()
            val item = jsonObject.getJSONArray(ALIAS_ITEMS)
            for (i in 0 until item.length()) {
                val deviceItem = item.getJSONObject(i)
                items.add(
                    Item(
                        deviceItem.getString(ALIAS_DEVICE_ID),
                        deviceItem.getString(ALIAS_DEVICE_CMD),
                        deviceItem.getString(ALIAS_CMD_TYPE),
                        deviceItem.getString(ALIAS_DEVICE_TYPE),
                        deviceItem.getString(ALIAS_PARAMETER),
                        deviceItem.getInt(ALIAS_VERSION),
                        deviceItem.getString(ALIAS_PLATFORM)
                    )
                )
            }
            return ActionObject(items)
        }
    }

    // Humidifier 2 variants are all written with the WoHumi2 type code
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        val itemArray = JSONArray()
        items.forEach { item ->
            val deviceItem = JSONObject()
            deviceItem.put(ALIAS_DEVICE_ID, item.id)
            deviceItem.put(ALIAS_DEVICE_CMD, item.cmd)
            deviceItem.put(ALIAS_CMD_TYPE, item.cmdType)
            // Parsing this output gives back the WoHumi2 code, not the original variant, so a
            // toJson then fromJson round trip does not restore a humi2 variant; other deviceType
            // values pass through unchanged.
            deviceItem.put(ALIAS_DEVICE_TYPE, if (DeviceType.humi2Types.contains(item.deviceType)) DeviceType.WoHumi2.code else item.deviceType)
            deviceItem.put(ALIAS_PARAMETER, item.parameter)
            deviceItem.put(ALIAS_VERSION, item.version)
            deviceItem.put(ALIAS_PLATFORM, item.platform)
            itemArray.put(deviceItem)
        }
        // An empty items list still writes an empty array, which fromJson accepts.
        jsonObject.put(ALIAS_ITEMS, itemArray)
        return jsonObject
    }
}
