/*
 * Stores the bulb's daily, weekly and monthly light minutes and watt-hours from an MQTT status as
 * one BulbElectricBean under WO_BULB_USAGE.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.bean.BulbElectricBean
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toBulbStatus

class BulbGroupStatusHandler: BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        // Non-master devices return early, so their usage value is never written here.
        if (!device.isMaster()) return

        val status = data.status.toBulbStatus()

        // A fresh bean is built for each message, so every usage figure comes only from this
        // status.
        val bulbElectricBean = BulbElectricBean()
        bulbElectricBean.dayLightMin = status.dayLightMin
        bulbElectricBean.dayLightWh = status.dayLightWh
        bulbElectricBean.weekLightMin = status.weekLightMin
        bulbElectricBean.weekLightWh = status.weekLightWh
        bulbElectricBean.monthLightMin = status.monthLightMin
        bulbElectricBean.monthLightWh = status.monthLightWh

        device.setRunAnyValue(RunDataType.WO_BULB_USAGE, bulbElectricBean)
    }

}
