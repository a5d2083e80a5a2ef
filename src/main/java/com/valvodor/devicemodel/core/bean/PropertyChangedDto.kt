/*
 * Builds a PropertyChangedDto from a JSON string by reading the device fields and the nested
 * payload.
 */
package com.valvodor.devicemodel.core.bean

import com.valvodor.connector.dto.toHashMap
import org.json.JSONObject

data class PropertyChangedDto(val deviceID: String, val deviceType: String, val payload: Payload) {
    companion object {
        fun fromJsonStr(str: String): PropertyChangedDto {
            val json = JSONObject(str)
            val deviceID = json.getString("deviceID")
            // deviceType is optional and becomes "" when absent, while deviceID, payload and
            // property are required, so getString or getJSONObject throws JSONException when they
            // are missing.
            val deviceType = if (json.has("deviceType")) json.getString("deviceType") else ""
            val payloadObj = json.getJSONObject("payload")

            val propertyObj = payloadObj.getJSONObject("property")
            val property = propertyObj.toHashMap() as Map<String, Any>

            // seq falls back to 0 as in Payload.
            val seq = if (payloadObj.has("seq")) payloadObj.getInt("seq") else 0
            // The timestamp is required and comes from the message, not from the clock default in
            // Payload.
            val timestamp = payloadObj.getLong("timestamp")
            val payload = Payload(property, timestamp, seq)
            return PropertyChangedDto(deviceID, deviceType, payload)
        }
    }
}
