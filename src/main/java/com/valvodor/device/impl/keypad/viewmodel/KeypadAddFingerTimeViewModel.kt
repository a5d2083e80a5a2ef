/*
 * Enrols a fingerprint key on a keypad. createFinger runs on an IO coroutine: it checks the device
 * link and network, writes a validity window for timed or one-off keys, registers the key on the
 * server once, then confirms the finger on the device. The server key is kept in mDeviceKey so a
 * retry skips re-creation, and any failure deletes it before the error is posted. Results reach
 * the UI only through State updates.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.usecase.KeypadConfirmFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadCreateDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetFingerTimeCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckConnectCase
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadAddFingerTimeViewModel : BaseViewModel<KeypadAddFingerTimeViewModel.State>() {

    /**
     * Server copy of the created key. Non-null means server creation already succeeded, so
     * createFinger skips it and deleteDeviceKey has something to roll back.
     */
    private var mDeviceKey: KeypadDeviceKey? = null
    private val checkConnectCase = CheckConnectCase()
    private val securityCase = KeypadSecurityCase()
    private val createDeviceKeyCase = KeypadCreateDeviceKeyCase()
    /**
     * The same securityCase instance is passed to both device-side cases.
     */
    private val setFingerTimeCase = KeypadSetFingerTimeCase(securityCase)
    private val confirmFingerCase = KeypadConfirmFingerCase(securityCase)
    private val deleteDeleteKeyCase = KeypadDeleteDeviceKeyCase()
    private val checkNetworkCase = CheckNetworkCase()

    override fun defaultState(): State = State()

    fun createFinger(keypadMac: String, deviceKey: KeypadDeviceKey) {

        launchIO {
            try {
                postState { it.copy(loading = true) }

                // If the MAC is unknown, the !! throws here; the catch below rolls back and
                // reports it like any other failure.
                val device = DeviceUtil.getDevice(keypadMac)!!
                checkConnectCase.execute(device)
                checkNetworkCase.execute(context)

                // Only these two key types get a start and end time written to the device; other
                // types go straight to server registration.
                if (deviceKey.keyType == "timeLimit" || deviceKey.keyType == "disposable") {
                    Logger.d("Keypad setFingerTime")
                    val setFingerTimeParams = KeypadSetFingerTimeCase.Params(
                        device = device,
                        index = deviceKey.id,
                        startTime = deviceKey.startTime,
                        endTime = deviceKey.endTime
                    )
                    setFingerTimeCase.execute(setFingerTimeParams)
                }

                if (mDeviceKey == null) {
                    val req = KeypadCreateDeviceKeyReq(
                        deviceID = keypadMac,
                        keyList = listOf(deviceKey)
                    )
                    val keys = createDeviceKeyCase.execute(req)
                    // Only the first returned key is kept; one key was sent in keyList.
                    mDeviceKey = keys[0]
                }

                val confirmFingerParams = KeypadConfirmFingerCase.Params(
                    device = device,
                    index = deviceKey.id
                )
                confirmFingerCase.execute(confirmFingerParams)

                // mDeviceKey is non-null here because it either existed already or was just set
                // above.
                postState { it.copy(loading = false, deviceKey = mDeviceKey!!) }

            } catch (cause: Throwable) {
                // Roll back the key created on the server before reporting the failure
                deleteDeviceKey(keypadMac)
                Logger.error("Keypad createFinger", cause)
                val error = cause.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }
        }
    }

    private suspend fun deleteDeviceKey(deviceMac: String) {
        if (mDeviceKey == null) return

        try {
            Logger.d("Keypad deleteDeviceKeyCase")
            val req = KeypadDeleteDeviceKeyReq(
                deviceID = deviceMac,
                keyCategory = mDeviceKey!!.keyCategory,
                id = mDeviceKey!!.id
            )
            deleteDeleteKeyCase.execute(req)
            // Cleared so the next createFinger call creates a fresh server key.
            mDeviceKey = null
        } catch (cause: Throwable) {
            // Deletion errors are only logged, so the original failure is still the one posted to
            // State.
            Logger.error("Keypad deleteDeviceKeyCase", cause)
        }
    }

    /**
     * Each postState copies the previous value, so fields not named in an update keep their last
     * value.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null
    )
}
