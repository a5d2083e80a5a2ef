/*
 * Drives the keypad firmware screen. It reads base info from the device, reports the BLE version
 * to the server, saves the device locally, and then compares the OTA target version with the
 * device's BLE version to decide whether to offer an upgrade. Results reach the UI as copies of
 * State through postState. enterOTAMode sends the enter-OTA command and then drops the BLE link,
 * returning whether both steps succeeded.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.data.KeypadBaseInfoResp
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadEnterOTACase
import com.valvodor.device.impl.keypad.usecase.KeypadGetBaseInfoCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSyncUtcCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadFirmwareViewModel : BaseViewModel<KeypadFirmwareViewModel.State>() {
    /**
     * One security case instance is shared by the enter-OTA, base-info and UTC-sync cases.
     */
    private val securityCase = KeypadSecurityCase()
    private val enterOTACase = KeypadEnterOTACase(securityCase)
    private val getBaseInfoCase = KeypadGetBaseInfoCase(securityCase)
    private val updateDeviceCase = KeypadUpdateDeviceCase()
    private val syncUtcCase = KeypadSyncUtcCase(securityCase)

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val showUpgrade: Boolean = false,
        val upgradeSuccess: Boolean = false,
        val baseInfo: KeypadBaseInfoResp? = null,
    )

    override fun defaultState(): State {
        return State()
    }

    fun checkUpgrade(woKeypad: WoKeypadDevice, needSyncVersion: Boolean = true) {
        launchUI {
            postState { it.copy(loading = true) }
            if (needSyncVersion) {
                // syncVersion catches its own errors, so the OTA check still runs after a failed
                // sync.
                syncVersion(woKeypad)
            }
            val otaInfo = OTAManager.checkOTA(woKeypad.device)
            // The comparison is strict: a target of 5 against a device version of 4 shows the
            // upgrade, while 5 against 5 hides it.
            val showUpgrade = otaInfo.targetBleVersion > woKeypad.device.bleVersion
            postState { it.copy(loading = false, showUpgrade = showUpgrade) }
        }
    }

    suspend fun syncVersion(woKeypad: WoKeypadDevice) {
        try {
            // If the result is not a KeypadBaseInfoResp, the cast throws, and the catch below logs
            // it.
            val baseInfo = getBaseInfoCase.execute(woKeypad.device) as KeypadBaseInfoResp
            woKeypad.setupBaseInfo(baseInfo)
            // Any failure here skips the database save and the state update that follow.
            updateServerVersion(woKeypad.device, baseInfo.bleVersion)
            DeviceRepo.saveDeviceToDb(woKeypad.device)
            postState { it.copy(baseInfo = baseInfo) }
        } catch (throwable: Throwable) {
            Logger.d("WoButton", "syncVersion error:$throwable")
        }
    }

    suspend fun syncTime(woKeypad: WoKeypadDevice) {
        try {
            syncUtcCase.execute(woKeypad.device)
        } catch (throwable: Throwable) {
            Logger.d("WoButton", "syncTime error:$throwable")
        }
    }


    suspend fun enterOTAMode(device: PhysicalDevice): Boolean {
        try {
            Logger.d("Keypad enterOTAMode")
            enterOTACase.execute(device)
            // The disconnect uses the address returned by revivificationMac, not deviceMac itself.
            val bleMac = DeviceController.revivificationMac(device.deviceMac)
            IBleManager.getInstance().disconnect(bleMac)
        } catch (throwable: Throwable) {
            Logger.d("WoButton", "enterOTAMode error:$throwable")
            // Returns false if either the OTA command or the disconnect throws.
            return false
        }
        return true
    }

    private suspend fun updateServerVersion(device: PhysicalDevice, version: Int) {
        Logger.d("Keypad updateDevice")
        // Only the MAC and bleVersion are filled in, and the first argument is null.
        val deviceInfo = DeviceInfo(
            null,
            device.deviceMac,
            bleVersion = version
        )
        updateDeviceCase.execute(deviceInfo)
    }
}
