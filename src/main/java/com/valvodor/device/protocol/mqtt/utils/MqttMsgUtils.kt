/*
 * Builds the JSON text of outgoing MQTT requests. Each builder wraps one MqttMessage, carrying a
 * fresh UUID and a timestamp in seconds, in a MqttMessagePackage whose count equals the list size,
 * then serializes the package with gson. App version and platform are attached only when the app
 * service is available.
 */
package com.valvodor.device.protocol.mqtt.utils

import com.valvodor.common.util.gson
import com.valvodor.connector.service.IAppService
import com.valvodor.device.protocol.mqtt.model.MqttMessage
import com.valvodor.device.protocol.mqtt.model.MqttMessagePackage
import java.util.UUID

object MqttMsgUtils {

    const val TYPE_ALL_STATUS = "Wo.All.Status"
    const val TYPE_DEVICE_STATUS = "Wo.Device.Status"
    const val TYPE_UPDATE_STATUS = "Wo.Device.UpdateStatus"
    const val TYPE_GROUP_STATUS = "Wo.Group.Status"

    fun buildAllStatusMsg(): String {
        val data = mapOf(
            "requestID" to genMsgId(),
            "createTime" to getCurrTimeStamp()
        )
        val messageData = MqttMessage().apply {
            id = genMsgId()
            createTime = getCurrTimeStamp()
            eventType = TYPE_ALL_STATUS
            this.data = data
        }
        return buildMqttMsgPackage(listOf(messageData))
    }

    fun buildGroupStatusMsg(groupId: String): String {
        // requestID and the message id come from separate genMsgId calls, so they never match. The
        // two createTime reads can also differ by one second.
        val data = mapOf(
            "requestID" to genMsgId(),
            "groupID" to groupId,
            "createTime" to getCurrTimeStamp()
        )
        val messageData = MqttMessage().apply {
            id = genMsgId()
            createTime = getCurrTimeStamp()
            eventType = TYPE_GROUP_STATUS
            this.data = data
        }
        return buildMqttMsgPackage(listOf(messageData))
    }

    // 普通的打包
    fun buildMqttMsgPackage(messages: List<MqttMessage>): String {
        val mqttMessagePackage = MqttMessagePackage().apply {
            count = messages.size
            this.messages = messages
        }
        try {
            // A null instance makes !! throw, and the catch below handles that like any other
            // failure, so the package is still sent without version or platform.
            val appService = IAppService.getInstance()!!
            mqttMessagePackage.appVersion = appService.versionNameToHttp()
            mqttMessagePackage.platform = "Android"
        } catch (e: Exception) {
            // 获取不到应用服务时不附带版本与平台信息
        }
        return gson.toJson(mqttMessagePackage);
    }

    private fun genMsgId(): String {
        return UUID.randomUUID().toString()
    }

    // 以秒为单位的时间戳
    private fun getCurrTimeStamp(): Long {
        // Integer division truncates, so 12345678 ms becomes 12345 s.
        return System.currentTimeMillis() / 1000;
    }

}
