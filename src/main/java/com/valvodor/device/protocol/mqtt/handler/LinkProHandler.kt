/*
 * Updates a hub device and the bots it reports from one MQTT status message. The hub is resolved
 * by its simplified MAC and its IoT connection flag is updated first. That flag then decides
 * whether the reported bot list is turned into child devices linked to the hub. Sensor readings
 * and alerts are written to the hub only under a second condition on BLE scanning. The returned
 * list holds any processed bots followed by the hub itself, so callers receive every device whose
 * state may have changed.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toLinkProStatus
import com.valvodor.device.repo.DeviceRepo

internal class LinkProHandler : IDeviceStatusHandler {
    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        // Unlike the KVS handler, simplifyMac is called here with its default second argument.
        val deviceId = DeviceController.simplifyMac(data.deviceID)
        val device = DeviceUtil.getDevice(deviceId) ?: DeviceRepo.loadOnePhysicalDevice(deviceId)
        val pd = device as? PhysicalDevice ?: return emptyList()
        val status = data.status.toLinkProStatus()

        status.online?.let {
            pd.setIotConnected(it)
        }

        val deviceList = mutableListOf<IDevice>()

        // The flag is read after the optional update above, so when online is absent the
        // previously stored connection state decides whether bots are processed.
        if (pd.iotConnected) {
            status.botList?.let { list ->
                // bots not yet in the family are attached under this hub
                val toMutableList = list.filter {
                    DeviceRepo.loadOnePDInFamily(it.deviceMac) == null
                }.map { meta ->
                    val node = if (DeviceUtil.getDevice(meta.deviceMac) == null) {
                        PhysicalDevice(
                            deviceMac = meta.deviceMac,
                            deviceType = DeviceType.WoHand.code,
                            deviceName = DeviceUtil.devDefName(deviceType = DeviceType.WoHand, mac = meta.deviceMac)
                        ).also {
                            DeviceUtil.deviceAttachCache(mutableListOf(it))
                        }
                    } else {
                        DeviceUtil.getPhysicalDevice(meta.deviceMac)
                    }
                    meta.battery?.let {
                        // battery
                        node.setBattery(battery = it)
                    }
                    meta.deviceMode?.let {
                        // 双模式
                        node.setRunBoolValue(RunDataType.WO_HAND_IS_DUAL_MODE, it != 0)
                    }
                    meta.encrypted?.let {
                        // WO_HAND_IS_ENCRYPT
                        node.setRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, it)
                    }
                    // Each attached bot is marked connected and inherits the hub as its parent,
                    // along with the hub's subscribe and publish topics.
                    node.setIotConnected(true)
                    node.parentDevice = pd
                    node.subTopic = pd.subTopic
                    node.pubTopic = pd.pubTopic
                    node
                }
                deviceList += toMutableList
            }
        }

        // Readings are applied when the hub was not seen by BLE scanning, or when WO_IF_IOT_INFO
        // is set.
        if (pd.bleScanned.not() || pd.getRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)) {

            status.temHumidityFlag?.let {
                // A flag of 0 stores true, and any other value stores false.
                pd.setRunBoolValue(RunDataType.WO_LINKPRO_T_H_STATE, it == 0)
            }

            status.temperatureFlag?.let {
                pd.setRunIntValue(RunDataType.WO_TEMPER_UNIT, it)
            }

            status.temperature?.let {
                pd.setRunFloatValue(RunDataType.WO_TEMPERATURE, it)
            }

            status.humidity?.let {
                pd.setRunIntValue(RunDataType.WO_HUMIDITY, it)
            }

            status.lightLevel?.let {
                pd.setRunIntValue(RunDataType.WO_LINKPRO_LIGHT_LEVEL, it)
            }

            status.temperatureHighAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_T_H_ALERT, it)
            }

            status.temperatureMiddleAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_T_M_ALERT, it)
            }

            status.temperatureLowAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_T_L_ALERT, it)
            }

            status.humidityHighAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_H_H_ALERT, it)
            }

            status.humidityMiddleAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_H_M_ALERT, it)
            }

            status.humidityLowAlert?.let {
                pd.setRunBoolValue(RunDataType.WO_METER_H_L_ALERT, it)
            }

        }

        deviceList += pd

        return deviceList.toList()
    }
}
