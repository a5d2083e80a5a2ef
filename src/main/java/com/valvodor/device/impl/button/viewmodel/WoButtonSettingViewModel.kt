/*
 * View model for a button device's settings screen. Each of its three device methods starts a
 * coroutine through launchUI, sets loading in the shared UI state, runs one use case and then
 * clears loading, storing either a success result or the converted error. deleteDevice reports
 * success through the deleteSuccess flag. buildTime and hardwareVersion each return a new LiveData
 * that gets a value only when the use case succeeds.
 */
package com.valvodor.device.impl.button.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.WoButtonSettingUIState
import com.valvodor.device.impl.button.usecase.WoButtonBuildTimeCase
import com.valvodor.device.impl.button.usecase.WoButtonGetHardwareVersionCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class WoButtonSettingViewModel : BaseViewModel<WoButtonSettingUIState>() {
    private val deleteDeviceCase = KeypadDeleteDeviceCase()
    private val buildTimeCase = WoButtonBuildTimeCase()
    private val getHardwareVersionCase = WoButtonGetHardwareVersionCase()

    override fun defaultState(): WoButtonSettingUIState = WoButtonSettingUIState()

    fun deleteDevice(woButton: WoButtonDevice) {
        launchUI {
            try {
                // Both the success and catch paths clear loading afterwards.
                postState {
                    it.copy(loading = true)
                }

                deleteDeviceCase.execute(woButton.device)

                postState {
                    it.copy(loading = false, deleteSuccess = true)
                }
            } catch (error: Throwable) {
                Logger.error("Keypad deleteDevice", error)
                postState {
                    // The error is passed by position after a named argument, so loading must
                    // remain the first parameter of the UI state's copy.
                    it.copy(loading = false, error.toUseCaseError())
                }
            }
        }
    }

    fun buildTime(woButton: WoButtonDevice): LiveData<Long> {
        // A new LiveData is made on every call and returned before the coroutine runs, so callers
        // must observe it rather than read it right away.
        val data = MutableLiveData<Long>()

        launchUI {
            try {
                postState {
                    it.copy(loading = true)
                }
                buildTimeCase.execute(woButton).run {
                    // If the result is not a Long, the cast throws, and the catch block turns that
                    // into an error state.
                    data.postValue(this as Long)
                }
                postState {
                    it.copy(loading = false)
                }
            } catch (error: Throwable) {
                postState {
                    it.copy(loading = false, error.toUseCaseError())
                }
            }
        }

        return data
    }

    fun hardwareVersion(woButton: WoButtonDevice): LiveData<Int> {
        val data = MutableLiveData<Int>()

        launchUI {
            try {
                postState {
                    it.copy(loading = true)
                }
                getHardwareVersionCase.execute(woButton)
                // The posted value is read from the device after execute returns; execute's own
                // return value is not used.
                data.postValue(woButton.device.hardwareVersion)

                postState {
                    it.copy(loading = false)
                }
            } catch (error: Throwable) {
                postState {
                    it.copy(loading = false, error.toUseCaseError())
                }
            }
        }
        return data
    }

}
