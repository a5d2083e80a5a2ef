/*
 * Notified with the MqttService instance when binding succeeds, and again when the service
 * disconnects.
 */
package com.valvodor.common.manager.mqtt

import com.valvodor.common.service.MqttService

/**
 * MQTT服务绑定状态监听
 */
interface MqttServiceConnectListener {
    fun onServiceConnected(service: MqttService)

    fun onServiceDisconnected()
}
