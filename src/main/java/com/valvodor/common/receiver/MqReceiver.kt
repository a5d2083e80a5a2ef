package com.valvodor.common.receiver

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus

/**
 * MQTT消息接收者，由MqttService在主线程回调
 */
interface MqReceiver {
    fun onMqttMsg(topic: String, payload: ByteArray)

    fun onMqttStatusChanged(status: AWSIotMqttClientStatus) {}
}
