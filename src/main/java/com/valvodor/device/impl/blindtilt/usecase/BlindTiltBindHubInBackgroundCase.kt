/*
 * Links a blind tilt to a hub in the current family that already lists the tilt among its
 * sub-devices and reports itself connected, choosing the hub with the strongest BLE signal.
 * Hub-type devices are loaded from DeviceRepo, then filtered and sorted. The chosen hub's MAC,
 * topics and reference are copied onto the tilt, which is marked cloud-capable and saved through
 * updateDeviceV3. Any Exception, including a failed cast of the input to PhysicalDevice, is caught
 * and only logged.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.bleRssi
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCase

class BlindTiltBindHubInBackgroundCase : UseCase<IDevice, Unit> {
    override suspend fun execute(input: IDevice) {
        try {
            val device = input as PhysicalDevice
            val simplifyWoBlindTiltMac =
                DeviceController.simplifyMac(input.uniqueId(), true)

            val bleHub =
                DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
            val curFamilyId = FamilyManager.getCurFamilyId()
            // A hub is kept only if it is in the current family, has this tilt among its
            // sub-devices and has WO_IOT_CONNECTED set to true.
            val scanHubList = bleHub.filter { d: PhysicalDevice ->
                if (d.groupID == curFamilyId) {
                    //该蓝牙在网关内并且状态为连接
                    d.subDevices
                        .map {
                            DeviceController.simplifyMac(
                                it.uniqueId(), true
                            )
                        }
                        .contains(simplifyWoBlindTiltMac) && d.getRunBoolValue(
                        RunDataType.WO_IOT_CONNECTED
                    )
                } else {
                    false
                }
            }.sortedByDescending { it.bleRssi }.toList()
            Logger.d("BlindTiltLog--bindHubInBackground--scanHubList:${scanHubList.size}")
            //绑定蓝牙最强的hub
            if (scanHubList.isNotEmpty()) {
                // When no hub qualifies, this block is skipped, the tilt is left unchanged and
                // nothing is saved.
                scanHubList[0].let {
                    device.parentMac = it.deviceMac
                    device.subTopic = it.subTopic
                    device.pubTopic = it.pubTopic
                    device.platforms = arrayListOf("IFTTT", "GoogleHome", "Alexa")
                    device.cloudServiceAble = true
                    device.parentDevice = it
                }
                // The save comes after every field is set, so the stored record already carries
                // the hub link.
                DeviceUtil.deviceInfoFrom(device).let {
                    DeviceRepo.updateDeviceV3(listOf(it))
                }

            }

        } catch (e: Exception) {
            Logger.d("BlindTiltLog--BlindTiltBindHubInBackgroundCase--$e")
        }

    }
}
