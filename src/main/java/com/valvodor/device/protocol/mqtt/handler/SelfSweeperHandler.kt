/*
 * Handles robot vacuum status reports by logging the report and converting the device with
 * toWoSweeperDevice.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.sweeper.dto.toWoSweeperDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData

/**
 * 扫地机器人状态处理
 */
class SelfSweeperHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        Logger.d("SweeperDeviceLog--SelfSweeperHandler.onStatusChanged--$data")
        try {
            // The converted object is not kept. Any exception from the conversion is printed and
            // swallowed, so the handler returns normally.
            device.toWoSweeperDevice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
