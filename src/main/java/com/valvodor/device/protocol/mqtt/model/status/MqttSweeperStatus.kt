/*
 * Carries a sweeper's status as nullable fields that default to null; only needUpgrade can be
 * reassigned.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttSweeperStatus(
    val online: Boolean? = null,
    val WorkingStatus: Int? = null,
    val BatteryLevel: Int? = null,
    var needUpgrade: Boolean? = null,
    val lowAccessoryLife: Boolean? = null,
) : Serializable
