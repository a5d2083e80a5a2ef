/*
 * Applies an MQTT status to a blind tilt device. It converts the status map, derives a state code,
 * and, when a position is present and React Native has started its context, emits a position
 * event. It then writes battery, calibration, position, direction, chain length and connect
 * permission onto the wrapper and marks it synced. Any exception is logged and swallowed, so
 * fields written before the failure keep their new values.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.valvodor.common.logger.Logger
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toBlindTiltStatus

class BlindTiltHandler: BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        Logger.d("BlindTiltLog--BlindTiltHandler.onStatusChanged--$data")
        // {battery=99, isCalibrate=true, position=91, direction=horizontal, runStatus=static, isStuck=false}
        try {
            val wo = device.toWoBlindTiltDevice()

            val status = data.status.toBlindTiltStatus()
            var battery = status.battery
            var direction = status.direction
            var isCalibrate = status.isCalibrate
            var position = status.position
            var runStatus = status.runStatus
            var isStuck = status.isStuck
            val deviceChain = status.deviceChain
            val connectAllow = status.connectAllow

            // 更新position
            if (runStatus != null && isStuck != null) {
                // State code: "static" with isStuck true gives 2, "static" with isStuck false
                // gives 0, and any other runStatus gives 1 whatever isStuck is.
                val deviceStatus = if (runStatus == "static") {
                    if (isStuck) 2 else 0
                } else {
                    1
                }

                // The stuck flag changes only when both runStatus and isStuck are present.
                wo.stuck = deviceStatus == 2

                // The React Native event is sent only from this branch, so it also needs runStatus
                // and isStuck.
                position?.let {
                    try {
                        val application = DeviceApp.instance as ReactApplication
                        val reactNativeHost = application.reactNativeHost
                        val reactInstanceManager: ReactInstanceManager = reactNativeHost.reactInstanceManager
                        // To check if we have an active ReactInstance
                        if (reactInstanceManager.hasStartedCreatingInitialContext()) {
                            // devType "blindtilt" gives the event name
                            // "BLINDTILT_CHANGE_POSITION".
                            val eventName = device.devType.uppercase() + "_CHANGE_POSITION"
                            com.valvodor.device.impl.blindtilt.BlindTiltHandler.emitRnEvent(eventName, Arguments.createMap().apply {
                                putInt("position", it)
                                putInt("state", deviceStatus) // 0正常；1-pending；2-stuck异常
                                putString("deviceMac", DeviceController.revivificationMac(device.uniqueId()))
                            })
                        }
                    } catch (e: Throwable) {
                        // This separate catch lets the property updates below run even if the
                        // event fails.
                        Logger.d("BlindTiltHandler--emitRnEvent err:$e")
                    }
                }
            }

            battery?.let { device.setBattery(it) }
            isCalibrate?.let { wo.calibrated = it }
            position?.let { wo.percent = it }

            // Any other direction value, or null, leaves wo.direction unchanged.
            when (direction) {
                "vertical" -> {
                    wo.direction = 1
                }
                "horizontal" -> {
                    wo.direction = 0
                }
            }
            deviceChain?.let {
                wo.linkLength = it
            }

            connectAllow?.let {
                wo.connectAllow = it
            }

            // Reached only when no step above threw.
            wo.isSynced = true
        } catch (e: Exception) {
            Logger.d("BlindTiltLog--parseMqttDeviceStatus:$e")
        }

    }
}
