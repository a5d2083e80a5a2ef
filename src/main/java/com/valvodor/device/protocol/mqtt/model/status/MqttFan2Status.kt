/*
 * Holds reported device status in nullable fields that default to null, and turns the mode, night
 * and charging text into numeric codes or a flag.
 */
package com.valvodor.device.protocol.mqtt.model.status

data class MqttFan2Status(
    val battery: Int? = null,
    val chargingStatus: String? = null,
    val mode: String? = null,
    val nightStatus: String? = null,
    val oscillation: String? = null,
    val power: String? = null,
    val verticalOscillation: String? = null,
) {

    /**
     * Any name not listed below, and null, falls back to 1; for example "sleep" gives 3.
     */
    fun parseMode(): Int {
        return when (mode) {
            "natural" -> {
                2
            }

            "sleep" -> {
                3
            }

            "baby" -> {
                4
            }

            "custom" -> {
                5
            }

            else -> {
                1
            }
        }
    }

    /**
     * Only "1" and "2" keep their value; null or any other text gives 0.
     */
    fun parseNightStatus(): Int {
        return when (nightStatus) {
            "1" -> {
                1
            }

            "2" -> {
                2
            }

            else -> {
                0
            }
        }
    }

    fun isCharge(): Boolean {
        return chargingStatus == "charging"
    }
}
