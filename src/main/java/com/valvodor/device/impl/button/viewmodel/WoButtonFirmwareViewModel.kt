/*
 * Drives the firmware screen for a WoButton. checkUpgrade can first refresh the device's version
 * through getBaseInfoCase, report that version to the server and save the device to the database.
 * It then compares the version with the OTA target to decide whether an upgrade is offered.
 * Failures in that sync are only logged, so the comparison still runs on whatever version the
 * device object already holds. enterOTAMode switches the button into OTA mode, then disconnects it
 * over BLE and reports the outcome as a Boolean.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.FirmwareUIState
import com.valvodor.device.impl.button.usecase.WoButtonEnterOTACase
import com.valvodor.device.impl.button.usecase.WoButtonGetBaseInfoCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.viewmodel.BaseViewModel

class WoButtonFirmwareViewModel : BaseViewModel<FirmwareUIState>() {

    private val enterOTACase: WoButtonEnterOTACase = WoButtonEnterOTACase()
    private val getBaseInfoCase: WoButtonGetBaseInfoCase = WoButtonGetBaseInfoCase()
    private val updateDeviceCase: KeypadUpdateDeviceCase = KeypadUpdateDeviceCase()

    override fun defaultState() = FirmwareUIState()

    fun checkUpgrade(woButton: WoButtonDevice, needSyncVersion: Boolean = true) {
        launchUI {
            // infoChanged is cleared here and set again when the result is posted, so each check
            // yields a fresh signal.
            postState { it.copy(loading = true, infoChanged = false) }
            if(needSyncVersion) {
                syncVersion(woButton)
            }
            val targetVersion = OTAManager.checkOTA(woButton.device).targetBleVersion
            val currentVersion = woButton.device.bleVersion
            // For example, target 12 against current 10 shows the upgrade; equal versions hide it.
            val upgradeEnable = targetVersion > currentVersion
            postState { it.copy(loading = false, showUpgrade = upgradeEnable, infoChanged = true) }
        }

    }

    suspend fun syncVersion(woButton: WoButtonDevice) {
        try {
            getBaseInfoCase.execute(woButton)
            // bleVersion is read only after the base-info call has run, so these two steps must
            // stay in this order.
            updateServerVersion(woButton.device, woButton.device.bleVersion)
            DeviceRepo.saveDeviceToDb(woButton.device)
        } catch (e: Throwable) {
            Logger.d("WoButton","syncVersion error:$e")
        }
    }

    suspend fun enterOTAMode(woButton: WoButtonDevice): Boolean {
        try {
            Logger.d("WoButton enterOTAMode")
            enterOTACase.execute(woButton)
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(woButton.uniqueId()))
        } catch (e: Throwable) {
            Logger.d("WoButton","enterOTAMode error:$e")
            return false
        }
        return true
    }

    private suspend fun updateServerVersion(device: PhysicalDevice, bleVersion: Int) {
        Logger.d("WoButton updateDevice")
        val deviceInfo = DeviceInfo(deviceMac = device.deviceMac, bleVersion = bleVersion)
        updateDeviceCase.execute(deviceInfo)
    }

}
