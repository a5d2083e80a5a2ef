/*
 * Changes the start and end time of a keypad password. It checks the network, writes the new
 * window to the device, then sends the same change through the device-key update, and posts
 * loading, error or the updated key as State. updateTime drives the flow on an IO coroutine, one
 * step after another, so any failing step stops the steps after it.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetPasswordTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadEditPasswordTimeViewModel : BaseViewModel<KeypadEditPasswordTimeViewModel.State>() {
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The time-setting use case is built on the same securityCase instance held here.
     */
    private val setPasswordTimeCase = KeypadSetPasswordTimeCase(securityCase)
    private val checkNetworkCase = CheckNetworkCase()

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null,
    )

    override fun defaultState(): State {
        return State()
    }

    fun updateTime(
        keypadMac: String,
        deviceKey: KeypadDeviceKey,
        startTime: Long,
        endTime: Long,
    ) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val context = context
                // If this throws, nothing is written to the device or sent as an update, and the
                // catch clears loading.
                checkNetworkCase.execute(context)
                // An unknown keypadMac makes the non-null assertion throw, which the catch below
                // turns into a UseCaseError.
                val device = DeviceUtil.getDevice(keypadMac)!!
                val request = KeypadUpdateDeviceKey(
                    id = deviceKey.id,
                    keyCategory = deviceKey.keyCategory,
                    startTime = startTime,
                    endTime = endTime,
                )
                Logger.d("Keypad setPasswordTimeCase")
                // The device is written before the key update is sent. If the update then fails,
                // the device keeps the new times while State keeps the old deviceKey and gets an
                // error.
                setPasswordTimeCase.execute(
                    KeypadSetPasswordTimeCase.Params(device, deviceKey.id, startTime, endTime)
                )
                Logger.d("Keypad updateDeviceKeyCase")
                updateDeviceKeyCase.execute(KeypadUpdateDeviceKeyReq(keypadMac, request))
                postState {
                    it.copy(
                        loading = false,
                        deviceKey = deviceKey.copy(startTime = startTime, endTime = endTime),
                    )
                }
            } catch (t: Throwable) {
                Logger.error("Keypad updateTime", t)
                val error = t.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }
        }
    }
}
