/*
 * Holds a camera's reported status as an immutable, serializable value, where each field that is
 * not supplied stays null.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

/**
 * Only batteryRemainTime is non-null; it defaults to -1 when not given.
 */
data class MqttCameraStatus(
    val online: Boolean? = null,
    val sdStatus: Int? = null,
    val basicPrivate: Boolean? = null,
    val moveDetect: Long? = null,
    val battery: Int? = null,
    val wirelessPowermode: Int? = null,
    val isOnline: Boolean? = null,
    val batteryRemainTime: Int = -1,
    val cus_command: HashMap<String, Any>? = null,
) : Serializable
