/*
 * Routes one incoming MQTT message by its topic. Property-change messages for the current user are
 * parsed and checked, and notify-all messages go as raw bytes to the device cache. The response
 * topic's JSON is turned into a map and handed to DeviceEventCenter, keyed by its request id.
 * Branches are tried in order and the first match wins; any other topic is dropped.
 */
package com.valvodor.devicemodel

import com.valvodor.connector.dto.toHashMap
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.PropertyChangedDto
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import org.json.JSONObject

internal class OnMqttMsgHandler(private val topic: String, private val payload: ByteArray) {
    operator fun invoke() {

        when {
            topic.endsWith("propertyChanged") && topic.contains(WoDeviceServiceCenter.userId) -> {
                PropertyChangedDto.fromJsonStr(String(payload)).let {
                    WoDeviceServiceCenter.checkPropertyValue(it)
                }
            }

            topic.endsWith("notifyAllProperty") && topic.contains(WoDeviceServiceCenter.userId) -> {
                WoDeviceServiceCenter.deviceCacheManager.handleNotifyAllProperty(payload)
            }

            WoDeviceServiceCenter.getResponseTopic() == topic -> {
                val responseObject = JSONObject(String(payload))
                // The id sits inside the nested payload object; if either key is missing,
                // JSONObject throws and no response is delivered.
                val requestId = responseObject.getJSONObject("payload").getString("requestID")
                var absent = kotlin.runCatching {
                    responseObject.toHashMap() as Map<String, Any>
                }.getOrNull()
                // If the conversion or cast fails, the waiting request still gets an answer: an
                // UnknownError status map instead of the message content.
                if (absent == null) {
                    absent = mapOf(
                        "statusCode" to WoDeviceServiceError.UnknownError.code,
                        "msg" to "payload cast to map exception"
                    )
                }
                DeviceEventCenter.notifyMqttResponse(
                    requestID = requestId,
                    map = absent,
                    dispatcher = WoDeviceServiceCenter.jsExecutor.getJSDispatcher()
                )
            }


        }

    }
}
