package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * 灯组状态
 */
data class MqttBulbGroupStatus(
    val online: Boolean? = null,
    val userID: String? = null,
    val dayLightMin: Int? = null,
    val dayLightWh: Int? = null,
    val weekLightMin: Int? = null,
    val weekLightWh: Int? = null,
    val monthLightMin: Int? = null,
    val monthLightWh: Int? = null,
) : Serializable
