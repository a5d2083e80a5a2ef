/*
 * Drives a keypad's indicator light and sound settings from the UI. Each public setter posts a
 * loading state, sends one combined request through the light-and-sound use case, then copies the
 * values onto the device object. A failure is logged and posted as a state error with loading
 * cleared.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetLightAndSoundCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadLightAndSoundViewModel : BaseViewModel<EasyState>() {

    override fun defaultState(): EasyState = EasyState()

    private val securityCase = KeypadSecurityCase()
    /**
     * Built on the same securityCase instance that this view model holds.
     */
    private val setLightAndSoundCase = KeypadSetLightAndSoundCase(securityCase)

    /**
     * 設定聲音設定
     */
    fun setSound(woKeypad: WoKeypadDevice, soundEnable: Boolean) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                // sound state: 2 = on, 1 = off
                setting(woKeypad.device, lightState = 0, lightLevel = 0, if (soundEnable) 2 else 1)
                // Runs only after the request returns, so a thrown error leaves the stored
                // soundEnable at its old value.
                woKeypad.soundEnable = soundEnable
                postState { it.copy(loading = false) }
            } catch (error: Throwable) {
                Logger.error("Keypad setSound", error)
                postState { it.copy(loading = false, error = error.toUseCaseError()) }
            }
        }
    }

    /**
     * 設定指示燈設定
     */
    fun setLight(woKeypad: WoKeypadDevice, lightState: Int, lightLevel: Int) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                // Sends 0 as the sound state, so setLight(dev, 1, 3) sends sound 0, light 1, level
                // 3.
                setting(woKeypad.device, lightState, lightLevel, 0)
                woKeypad.lightState = lightState
                woKeypad.lightLevel = lightLevel
                postState { it.copy(loading = false) }
            } catch (error: Throwable) {
                Logger.error("Keypad setLight", error)
                postState { it.copy(loading = false, error = error.toUseCaseError()) }
            }
        }
    }

    private suspend fun setting(device: IDevice, lightState: Int, lightLevel: Int, soundState: Int) {
        Logger.d("Keypad", "setSoundAndLight")
        // Params takes sound first, then light and level, unlike this method's parameter order.
        val params = KeypadSetLightAndSoundCase.Params(device, soundState, lightState, lightLevel)
        setLightAndSoundCase.execute(params)
    }
}
