/*
 * Switches a keypad's alarm on or off from the UI. setAlarm sets loading, sends the command
 * through the set-alarm use case, and records the new value on the keypad only after that call
 * returns; any throwable is logged and posted as an error state.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetAlarmCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadAlarmSettingViewModel: BaseViewModel<EasyState>() {
    override fun defaultState(): EasyState = EasyState()

    private val securityCase = KeypadSecurityCase()
    /**
     * The set-alarm use case is built around the same security case instance this view model
     * holds.
     */
    private val setAlarmCase = KeypadSetAlarmCase(securityCase)
    private val updateDeviceCase = KeypadUpdateDeviceCase()

    fun setAlarm(woKeypad: WoKeypadDevice, enable: Boolean) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                setting(woKeypad.device, enable)
                // Because this runs only after setting returns, a failed command keeps the
                // previous alarmEnable value.
                woKeypad.alarmEnable = enable
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                Logger.error("Keypad setAlarm", e)
                // Loading is cleared here too, so a failure does not leave the state stuck at
                // loading.
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    private suspend fun setting(device: IDevice, enable: Boolean) {
        Logger.d("Keypad", "setAlarm")
        setAlarmCase.execute(KeypadSetAlarmCase.Params(device, enable))
    }

}
