/*
 * Holds a curtain's reported status as an immutable, serializable value whose fields all default
 * to null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttCurtainStatus(
    val online: Boolean? = null,
    val isMaster: Boolean? = null,
    val isCalibrate: Boolean? = null,
    val battery: Int? = null,
    val isMove: Boolean? = null,
    val position: Int? = null,
    val deviceChain: Int? = null,
) : Serializable
