/*
 * Processes an MQTT device status message. It finds the physical device by its simplified MAC and
 * updates its IoT connection flag. For a connected non-Wi-Fi device, it then links the device to
 * the reachable hub with the highest network status, or marks it disconnected when there is none.
 * Finally it calls the subclass hook onStatusChanged under BLE-related conditions. findBestHub
 * also adds the device to each hub's subDevices and rewrites device.hubDevices as side effects.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.RunDataConverter
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.model.MqttHubModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.core.DeviceCacheManager

abstract class BaseStatusHandler : IDeviceStatusHandler {

    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {

        val mac = DeviceController.simplifyMac(data.deviceID)
        // The device is looked up in DeviceUtil first, then loaded from DeviceRepo; if neither
        // gives a PhysicalDevice, nothing is updated and an empty list is returned.
        val device = (DeviceUtil.getDevice(mac) ?: DeviceRepo.loadOnePhysicalDevice(mac)) as? PhysicalDevice ?: return emptyList()
        // A missing or non-Boolean "online" value gives null, which leaves the connection flag as
        // it was.
        val online = data.status["online"] as? Boolean
        online?.let {
            // 这两类设备的在线状态取自属性缓存 "66"
            if (device.deviceType == DeviceType.WoLockPro.code || device.deviceType == DeviceType.WoWaterDetector.code) {
                // For these types the reported online value is ignored; a missing cached property
                // counts as disconnected.
                device.setIotConnected(DeviceCacheManager.getProperty(device.uniqueId(), "66")?.value == 1)

            } else {
                device.setIotConnected(online)
                RunDataConverter().setToPropertyCache(device, RunDataType.WO_IOT_CONNECTED, online, false)
            }

        }

        // The flag is read after the update above, so a device just reported offline skips hub
        // selection.
        if (!(device.deviceType in DeviceType.wifiDeviceTypes) && device.getIotConnected()) {
            val hubListKey = "${device.uniqueId()}hubList"
            val lastScanHubListTime = (LoggerUtils.logMap[hubListKey] as? String)?.toLongOrNull()
            // True when no earlier time is stored or it is over 120000 ms old; a time stored
            // 100000 ms ago gives false.
            val timeout = if (lastScanHubListTime != null) System.currentTimeMillis() - lastScanHubListTime > 2 * 60 * 1000L else true

            // 同一设备的hub列表日志两分钟内最多记录一次
            LoggerUtils.logLimit("hub扫描", "deviceMac:${device.uniqueId()};hubList:${data.hubList.toJson()}") {
                // it is (key present and not timed out); the lambda allows logging only when that
                // is false, and only then stores the current time.
                return@logLimit !(LoggerUtils.logMap.containsKey(hubListKey) && !timeout).also {
                    if (!it) LoggerUtils.logMap[hubListKey] = System.currentTimeMillis().toString()
                }
            }

            val best = findBestHub(device, data.hubList)
            // The device takes its parent and both MQTT topics from the chosen hub.
            if (best != null) {
                device.parentDevice = best
                device.subTopic = best.subTopic
                device.pubTopic = best.pubTopic

            } else if (!(device.deviceType == DeviceType.WoOSC2.code || device.deviceType == DeviceType.WoLockPro.code || device.deviceType == DeviceType.WoWaterDetector.code))  {
                // These three types keep their connection flag even when no hub is found.
                device.setIotConnected(false)
            }
        }

        val hasIotInfo = device.getRunBoolValue(RunDataType.WO_IF_IOT_INFO, false)
        // The subclass hook runs only if the device was not BLE-scanned, has the IoT-info run
        // flag, or its type is in bleMissFieldList.
        if (!device.getBleScanned() || hasIotInfo || DeviceType.bleMissFieldList.contains(device.deviceType)) {
            onStatusChanged(device, data)
        }
        // The device is returned even when the hook was skipped.
        return listOf(device)
    }

    private fun findBestHub(device: PhysicalDevice, hubList: List<MqttHubModel>): PhysicalDevice? {

        if (hubList.isEmpty()) return null
        // Only hubs known to the repo are considered; if none remain, bestHub stays null.
        val hubs = hubList.filter { DeviceRepo.loadPhysicalByIdWithOutOwnerUserId(it.hubMac) != null }

        var bestHub: MqttHubModel? = null
        val deviceHubsNetwork = mutableListOf<Pair<String, Int>>()
        hubs.forEach { h ->
            val hub = DeviceUtil.getPhysicalDevice(h.hubMac)
            // The contains check keeps repeated messages from adding the device twice.
            if (!hub.subDevices.contains(device)) {
                hub.subDevices.add(device)
            }

            // 选取网络状态最好的hub
            val current = bestHub
            // Strict comparison keeps the first of equal hubs: statuses 3, 5, 5 pick the second
            // entry.
            if (current == null || h.networkStatus > current.networkStatus) {
                bestHub = h
            }
            deviceHubsNetwork.add(h.hubMac to h.networkStatus)

        }

        // Replaces the stored list with the MAC and network status of every accepted hub.
        device.hubDevices = deviceHubsNetwork
        return bestHub?.let {
            // Null when the best hub is not held by DeviceUtil as a PhysicalDevice.
            DeviceUtil.getDevice(it.hubMac) as? PhysicalDevice
        }

    }

    /**
     * Called by handleStatus after connection and hub handling, with the same device instance.
     */
    abstract fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData)
}
