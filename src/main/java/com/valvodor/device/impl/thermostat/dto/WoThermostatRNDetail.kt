/*
 * Plain value holder serialized as the thermostat detail for RN.
 */
package com.valvodor.device.impl.thermostat.dto

class WoThermostatRNDetail(
    val power: String,
    val temperature: Int,
    val target: Int,
    val workMode: String,
    val level: String,
)
