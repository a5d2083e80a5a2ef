package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * 灯状态
 */
data class MqttBulbStatus(
    val online: Boolean? = null,
    val power: String? = null,
    val brightness: Int? = null,
    val color: String? = null,
    val colorTemperature: Int? = null,
    val presetMode: String? = null,
    val presetIdx: Int? = null,
    val isDelay: Boolean? = null,
    val isPreset: Boolean? = null,
    val signal: Int? = null,
    val dynamicSpeed: Int? = null,
    val dayLightMin: Int = 0,
    val dayLightWh: Int = 0,
    val weekLightMin: Int = 0,
    val weekLightWh: Int = 0,
    val monthLightMin: Int = 0,
    val monthLightWh: Int = 0,
) : Serializable
