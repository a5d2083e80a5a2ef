/*
 * Contract for turning one MQTT status message into the devices it touched. The reflection
 * exceptions are declared so that implementations that build device objects reflectively can pass
 * them to callers.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import java.lang.reflect.InvocationTargetException

interface IDeviceStatusHandler {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun handleStatus(data: MqttDeviceStatusData): List<IDevice>
}
