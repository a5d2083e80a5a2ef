/*
 * Carries a water detector's status as nullable fields that default to null, so an instance can be
 * built with only the values at hand.
 */
package com.valvodor.device.protocol.mqtt.model.status

import java.io.Serializable

data class MqttWaterDetectorStatus(
    val battery: Int? = null,
    val alertMode: Int? = null,
    val status: Int? = null,
    val isTest: Boolean? = null,
    val alarmVolume: Int? = null,
    val isAlerting: Boolean? = null,
    val wifiConnectionFailed: Boolean? = null,
    val changeTime: Int? = null,
    val alarmtDuration: Int? = null,
    val alarmInterval: Int? = null,
    val online: Boolean? = null,
) : Serializable
