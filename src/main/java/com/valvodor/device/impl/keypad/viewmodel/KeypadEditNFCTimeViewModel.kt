/*
 * Changes the start and end times of a keypad NFC key and reports progress through an observable
 * State. updateTime runs on the IO launcher: it sets loading, checks the network, writes the new
 * times to the device, and then sends the same times in a key update request keyed by the keypad
 * MAC. Only after both steps succeed does the state get the key with its new times. Any failure is
 * logged, converted to a UseCaseError and posted with loading cleared, while deviceKey keeps its
 * previous value.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetNFCTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadEditNFCTimeViewModel : BaseViewModel<KeypadEditNFCTimeViewModel.State>() {

    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The NFC time use case is built on the same security case instance held by this view model.
     */
    private val setNFCTimeCase = KeypadSetNFCTimeCase(securityCase)
    private val checkNetworkCase = CheckNetworkCase()

    override fun defaultState(): State = State()

    fun updateTime(keypadMac: String, deviceKey: KeypadDeviceKey, startTime: Long, endTime: Long) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                checkNetworkCase.execute(context)
                // The not-null assertion throws when no device is known for this MAC, and that
                // exception is caught below and reported as an error.
                val device = DeviceUtil.getDevice(keypadMac)!!
                // The update request carries only the key id, category and the new time window.
                var key = KeypadUpdateDeviceKey(
                    id = deviceKey.id,
                    keyCategory = deviceKey.keyCategory,
                    startTime = startTime,
                    endTime = endTime,
                )

                Logger.d("Keypad setPasswordTimeCase")
                val params = KeypadSetNFCTimeCase.Params(
                    device = device,
                    index = deviceKey.id,
                    startTime = startTime,
                    endTime = endTime
                )
                // The device is written before the update request is sent, so a failure here skips
                // the request.
                setNFCTimeCase.execute(params)

                Logger.d("Keypad updateDeviceKeyCase")
                val req = KeypadUpdateDeviceKeyReq(
                    deviceID = keypadMac,
                    key = key
                )
                updateDeviceKeyCase.execute(req)

                // Copying keeps every other field of the caller's key and swaps in only the new
                // times.
                postState {
                    it.copy(
                        loading = false,
                        deviceKey = deviceKey.copy(startTime = startTime, endTime = endTime)
                    )
                }
            } catch (e: Throwable) {
                Logger.error("Keypad updateTime", e)
                val error = e.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }
        }
    }

    /**
     * deviceKey stays null until an update succeeds, and error stays null until one fails.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null
    )
}
