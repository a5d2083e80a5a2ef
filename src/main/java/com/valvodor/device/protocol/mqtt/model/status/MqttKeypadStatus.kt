/*
 * Serializable keypad status with two nullable fields that default to null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttKeypadStatus(
    val online: Boolean? = null,
    /**
     * 键盘状态
     */
    val status: String? = null
) : Serializable
