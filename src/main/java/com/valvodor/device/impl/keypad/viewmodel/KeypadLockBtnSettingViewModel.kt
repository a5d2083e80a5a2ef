/*
 * Sends a keypad lock-button setting to the device and mirrors it onto the local keypad object,
 * publishing loading and error state along the way. Each public method maps to a state code and
 * time, then setting, inside launchUI, marks loading, awaits the use-case request, and only
 * afterwards stores state and time on the keypad. Any throwable is logged and turned into an error
 * state with loading cleared.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetLockBtnCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadLockBtnSettingViewModel: BaseViewModel<EasyState>() {

    private val securityCase: KeypadSecurityCase = KeypadSecurityCase()
    /**
     * The lock-button case is built around this view model's own securityCase instance.
     */
    private val setLockBtnCase: KeypadSetLockBtnCase = KeypadSetLockBtnCase(securityCase)

    override fun defaultState(): EasyState {
        return EasyState()
    }

    // Lock button state 1: disabled
    fun disable(woKeypad: WoKeypadDevice) {
        setting(woKeypad, 1, 0)
    }

    // Lock button state 2: always enabled
    fun enableAlways(woKeypad: WoKeypadDevice) {
        setting(woKeypad, 2, 0)
    }

    // Lock button state 3: enabled for the given time
    fun enableTime(woKeypad: WoKeypadDevice, time: Int) {
        setting(woKeypad, 3, time)
    }

    private fun setting(woKeypad: WoKeypadDevice, state: Int, time: Int) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                val device = woKeypad.device
                request(device, state, time)
                // These are assigned only after request returns, so a failed request leaves the
                // keypad's previous values unchanged.
                woKeypad.lockBtnState = state
                woKeypad.lockBtnTime = time
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                Logger.error("Keypad setLockBtn", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    private suspend fun request(device: IDevice, state: Int, time: Int) {
        Logger.d("Keypad", "setLockBtn:state$state time:$time")
        val params = KeypadSetLockBtnCase.Params(device, state, time)
        setLockBtnCase.execute(params)
    }
}
