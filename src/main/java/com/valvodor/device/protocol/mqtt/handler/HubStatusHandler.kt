/*
 * Resolves the hub named in a status message and applies its online flag. When the hub counts as
 * connected, it creates or refreshes one WoHand device for each reported bot that is not already
 * in the family. Each such bot is linked to the hub and shares its topics. The caller gets those
 * bots followed by the hub, just the hub when it is offline, or an empty list when the hub cannot
 * be resolved.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toHubStatus
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.abs.setBattery

class HubStatusHandler : IDeviceStatusHandler {
    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        // The payload ID goes through simplifyMac before either lookup.
        val deviceID = DeviceController.simplifyMac(data.deviceID)
        // The cache is tried first, then the repository; if neither gives a PhysicalDevice,
        // nothing is updated and an empty list is returned.
        val hub = (DeviceUtil.getDevice(deviceID)
            ?: DeviceRepo.loadOnePhysicalDevice(deviceID)) as? PhysicalDevice ?: return emptyList()
        val hubStatus = data.status.toHubStatus()

        // If the payload has no online field, the stored iotConnected value decides the branch
        // below.
        hubStatus.online?.let {
            hub.iotConnected = it
        }
        // When the hub is offline, any bot list is ignored and only the hub is returned.
        if (hub.iotConnected) {
            val list = ArrayList<PhysicalDevice>()
            hubStatus.botList?.let { botList ->
                if (botList.isEmpty()) {
                    // return@let leaves only this lambda, so an empty bot list still returns the
                    // hub alone.
                    return@let
                }
                // Only bots that are not already part of the family are attached to the hub
                botList.filter { bot ->
                    DeviceRepo.loadOnePDInFamily(bot.deviceMac) == null
                }.map { bot ->
                    val device = if (DeviceUtil.getDevice(bot.deviceMac) == null) {
                        // A bot MAC unknown to the cache gets a new WoHand device with a default
                        // name. That device is attached to the cache so that later messages take
                        // the else branch.
                        PhysicalDevice(
                            deviceName = DeviceUtil.devDefName(DeviceType.WoHand, bot.deviceMac),
                            deviceMac = bot.deviceMac,
                            deviceType = DeviceType.WoHand.code
                        ).also {
                            DeviceUtil.deviceAttachCache(arrayListOf(it))
                        }
                    } else {
                        DeviceUtil.getPhysicalDevice(bot.deviceMac)
                    }
                    bot.battery?.let {
                        device.setBattery(it)
                    }
                    bot.deviceMode?.let {
                        // Any nonzero mode means dual mode: 0 gives false, and 1 or 2 give true.
                        device.setRunBoolValue(
                            RunDataType.WO_HAND_IS_DUAL_MODE,
                            it != 0
                        )
                    }
                    bot.encrypted?.let { encrypted ->
                        device.setRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT, encrypted)
                    }
                    // These links are set on every bot that passes the filter, whether or not the
                    // payload carried battery or mode fields.
                    device.iotConnected = true
                    device.parentDevice = hub
                    device.subTopic = hub.subTopic
                    device.pubTopic = hub.pubTopic
                    list.add(device)
                }
            }
            // The list is filled inside the map lambda, so the result holds the bots in bot-list
            // order, with the hub added last.
            return ArrayList<IDevice>(list).apply {
                add(hub)
            }
        }
        return listOf(hub)
    }
}
