/*
 * Registers an NFC key on a keypad and publishes the result as State. createNFC runs on the IO
 * scope and goes through these steps in order: it checks the device connection and the network,
 * writes a validity window for limited key types, creates the key record, confirms NFC on the
 * device, and then posts the created key. The created key is cached in mDeviceKey between steps.
 * On any failure, delete removes that cached key before the error is posted.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.usecase.KeypadConfirmNFCCase
import com.valvodor.device.impl.keypad.usecase.KeypadCreateDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetNFCTimeCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckConnectCase
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadAddNFCTimeViewModel : BaseViewModel<KeypadAddNFCTimeViewModel.State>() {

    /**
     * loading is true while createNFC runs, error is set when it fails, and deviceKey is set when
     * it succeeds.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null

    )

    override fun defaultState() = State()

    private val checkConnectCase = CheckConnectCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The one securityCase instance is shared by the set-time and confirm cases.
     */
    private val setNFCTimeCase = KeypadSetNFCTimeCase(securityCase)
    private val createDeviceKeyCase = KeypadCreateDeviceKeyCase()
    private val confirmNFCCase = KeypadConfirmNFCCase(securityCase)
    private val deleteDeviceKeyCase = KeypadDeleteDeviceKeyCase()
    private val checkNetworkCase = CheckNetworkCase()
    /**
     * Holds a key that was created but not yet confirmed or deleted. If deletion fails it stays
     * set, and a later createNFC reuses it instead of creating another.
     */
    private var mDeviceKey: KeypadDeviceKey? = null

    fun createNFC(keypadMac: String, deviceKey: KeypadDeviceKey) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                // An unknown mac throws here, and the catch below turns that into a posted error.
                val device = DeviceUtil.getDevice(keypadMac)!!
                checkConnectCase.execute(device)
                checkNetworkCase.execute(context)
                // limited keys need their validity window written to the device first
                if (deviceKey.keyType == "timeLimit" || deviceKey.keyType == "disposable") {
                    Logger.d("Keypad setNFCTime")
                    setNFCTimeCase.execute(
                        KeypadSetNFCTimeCase.Params(
                            device,
                            deviceKey.id,
                            deviceKey.startTime,
                            deviceKey.endTime
                        )
                    )
                }
                // Creation is skipped when an earlier failed attempt left its key behind.
                if (mDeviceKey == null) {
                    // The request carries one key, so the first element of the result is that
                    // key's record.
                    mDeviceKey = createDeviceKeyCase.execute(
                        KeypadCreateDeviceKeyReq(
                            keypadMac,
                            listOf(deviceKey),
                        )
                    )[0]
                }

                confirmNFCCase.execute(KeypadConfirmNFCCase.Params(device, deviceKey.id))
                val createdKey = mDeviceKey!!
                // Cleared before posting so the next call creates a fresh key.
                mDeviceKey = null
                postState { it.copy(loading = false, deviceKey = createdKey) }
            } catch (t: Throwable) {
                Logger.error("Keypad createNFC", t)
                // If the failure came before creation, mDeviceKey is null and this returns at
                // once.
                delete(keypadMac)
                val error = t.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }

        }
    }

    private suspend fun delete(keypadMac: String) {
        val deviceKey = mDeviceKey ?: return
        try {
            Logger.d("Keypad deleteDeviceKeyCase")
            deleteDeviceKeyCase.execute(
                KeypadDeleteDeviceKeyReq(
                    keypadMac,
                    deviceKey.keyCategory,
                    deviceKey.id,
                )
            )
            // Cleared only after a successful delete; a failed delete keeps the key for reuse.
            mDeviceKey = null
        } catch (t: Throwable) {
            Logger.error("Keypad deleteDeviceKeyCase", t)
        }
    }
}
