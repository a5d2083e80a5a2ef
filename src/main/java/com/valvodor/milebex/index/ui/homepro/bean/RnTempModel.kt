/*
 * Converts remote and physical devices into flat RnTemp records. physicalToRnTempDevice reads the
 * press mode only for WoHand devices and the calibrate mode only for WoLock devices. It forces
 * cloudServiceAble to true for Wi-Fi, Tuya camera and robot vacuum types, and takes its device
 * type string from getRnGroupShowType. That function turns a group master's type into the type
 * plus "Group" and folds humi2 types into WoHumi2.
 */
package com.valvodor.milebex.index.ui.homepro.bean

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getShowName
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.isRemoteOnline
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.scenepro.utlis.SceneProTools

/**
 * Copies the remote device's fields in constructor order; cloudServiceAble and isRemote keep their
 * default of true.
 */
fun remoteToRnTempDevice(remote: RemoteDevice): RnTempRemoteDevice {
    return with(remote) {
        RnTempRemoteDevice(groupID, deviceName, userID, subDeviceType(), uniqueId(), isRemoteOnline())
    }
}

fun physicalToRnTempDevice(device: PhysicalDevice): RnTempDevice {
    return with(device) {
        val hand = if (deviceType == DeviceType.WoHand.code) {
            WoHandDevice(this)
        } else {
            null
        }
        val calibrateMode = if (deviceType == DeviceType.WoLock.code) {
            SceneProTools.getLockCalibrateMode(uniqueId())
        } else {
            null
        }

        // Wi-Fi devices, Tuya cameras and robot vacuums always count as cloud-service capable
        val cloudServiceAble = if (listOf(
                *DeviceType.wifiDeviceTypes.toTypedArray(),
                *DeviceType.tuyaCameras.toTypedArray(),
                *DeviceType.vacummRobot.toTypedArray()
            ).contains(device.deviceType)
        ) {
            true
        } else {
            device.cloudServiceAble
        }

        // Arguments are positional and must follow RnTempDevice's order; isRemote is passed as
        // false, and a missing press mode becomes an empty string, not null.
        RnTempDevice(cloudServiceAble,
            this.ownerUserID,
            this.groupID,
            this.getShowName(),
            this.uniqueId(),
            device.getRnGroupShowType(),
            DeviceController.isOnline(this),
            this.getBleScanned(),
            this.getBattery(),
            this.parentMac,
            false,
            hand?.modeFromStr() ?: "",
            calibrateMode
        )
    }
}

/**
 * Example: a groupable type other than WoLock on a grouped master yields its code plus "Group";
 * WoLock always returns its own code.
 */
fun IDevice.getRnGroupShowType(): String {
    val originTypes = DeviceType.groupAbleTypes.toMutableList()
    originTypes.removeAll(listOf(DeviceType.WoLock.code))
    val convertTypes = originTypes.filter { it in originTypes }
    return if (devType in convertTypes) {
        if (this.isGroup() && this.isMaster()) {
            "${devType}Group"
        } else {
            if (devType in DeviceType.humi2Types) {
                DeviceType.WoHumi2.code
            } else {
                devType
            }
        }
    } else {
        devType
    }

}
