/*
 * Switches a keypad's keyboard on or off through a use case and reports progress as loading and
 * error state. setKeyboard shows loading, runs the case, updates the device flag and clears
 * loading, and any throwable becomes an error state.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetKeyboardCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadKeyboardSettingViewModel : BaseViewModel<EasyState>() {


    private val securityCase = KeypadSecurityCase()

    /**
     * Takes the securityCase instance created above, so that field must be declared first.
     */
    private val setKeyboardCase = KeypadSetKeyboardCase(securityCase)

    override fun defaultState(): EasyState {
        return EasyState()
    }

    fun setKeyboard(woKeypad: WoKeypadDevice, disable: Boolean) {

        launchUI {
            try {

                postState {
                    it.copy(loading = true)
                }

                // A failed cast throws, and the catch below reports it like any other error.
                setting(woKeypad.device as IDevice, disable)

                // Set only after the call returns without throwing, so a failed request keeps the
                // old flag.
                woKeypad.isDisable = disable

                postState {
                    it.copy(loading = false)
                }
            } catch (e: Throwable) {
                Logger.error("Keypad setKeyboard", e)
                postState {
                    it.copy(loading = false, error = e.toUseCaseError())
                }
            }
        }

    }

    private suspend fun setting(device: IDevice, disable: Boolean) {
        Logger.d("Keypad", "setKeyboard")
        setKeyboardCase.execute(KeypadSetKeyboardCase.Params(device, disable))
    }

}
