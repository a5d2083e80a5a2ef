/*
 * Drives the detail screen for one stored keypad NFC key: deleting it, checking that it is still
 * on the keypad, and renaming it. Each public method runs its work inside launchIO and reports
 * through postState copies of the single State. Deleting and checking look the keypad up by MAC
 * and share one KeypadSecurityCase. Delete and rename failures become a UseCaseError in State,
 * while check failures are only logged.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadCheckExistNFCCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteNFCCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadNFCDetailViewModel : BaseViewModel<KeypadNFCDetailViewModel.State>() {

    /**
     * checkExistNFC starts as true and is only ever set to false, when the card is found missing
     * from the keypad.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deleteSuccess: Boolean = false,
        val deviceKey: KeypadDeviceKey? = null,
        val checkExistNFC: Boolean = true,
    )

    override fun defaultState(): State = State()

    private val securityCase = KeypadSecurityCase()
    /**
     * The same securityCase instance is passed to both NFC use cases, so deleting and checking
     * share it.
     */
    private val deleteNFCCase = KeypadDeleteNFCCase(securityCase)
    private val deleteDeviceKeyCase = KeypadDeleteDeviceKeyCase()
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val checkNetworkCase = CheckNetworkCase()
    private val checkExistNFCCase = KeypadCheckExistNFCCase(securityCase)

    /**
     * Removes the card from the keypad before deleting its stored record. If any step throws, the
     * later steps are skipped, loading is cleared and the error is posted, so deleteSuccess is set
     * only after both deletions succeed.
     */
    fun delete(keypadMac: String, deviceKey: KeypadDeviceKey) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val context = context
                checkNetworkCase.execute(context)
                Logger.d("Keypad deleteNFCCase")
                // A MAC with no known device makes this throw, and the catch below turns that into
                // an error state.
                val device = DeviceUtil.getDevice(keypadMac)!!
                deleteNFCCase.execute(KeypadDeleteNFCCase.Params(device, deviceKey.id))
                Logger.d("Keypad deleteDeviceKeyCase")
                deleteDeviceKeyCase.execute(KeypadDeleteDeviceKeyReq(keypadMac, deviceKey.keyCategory, deviceKey.id))
                postState { it.copy(loading = false, deleteSuccess = true) }
            } catch (err: Throwable) {
                val e = err.toUseCaseError()
                Logger.e("Keypad delete NFC error", err)
                postState { it.copy(loading = false, error = e) }
            }
        }
    }

    /**
     * Never touches loading or error, so a failure here changes nothing on screen and is only
     * logged.
     */
    fun checkExistNFC(keypadMac: String, deviceKey: KeypadDeviceKey) {
        launchIO {
            try {
                Logger.d("Keypad", "checkExistNFC")
                val device = DeviceUtil.getDevice(keypadMac)!!
                val exist = checkExistNFCCase.execute(KeypadCheckExistNFCCase.Params(device, deviceKey.id))
                // The card is gone from the keypad, so drop its stored key as well
                if (!exist) {
                    deleteDeviceKeyCase.execute(KeypadDeleteDeviceKeyReq(device.uniqueId(), deviceKey.keyCategory, deviceKey.id))
                    postState { it.copy(checkExistNFC = false) }
                }
            } catch (e: Throwable) {
                Logger.error("Keypad checkExistNFC", e)
            }
        }
    }

    fun updateName(keypadMac: String, deviceKey: KeypadDeviceKey, name: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                Logger.d("Keypad updateName")
                val nameReq = KeypadUpdateDeviceKey(deviceKey.id, deviceKey.keyCategory, name)
                updateDeviceKeyCase.execute(KeypadUpdateDeviceKeyReq(keypadMac, nameReq))
                // The new deviceKey is a copy of the argument with the new name, so its other
                // fields come from the caller rather than from earlier state.
                postState { it.copy(loading = false, deviceKey = deviceKey.copy(name = name)) }
            } catch (err: Throwable) {
                val e = err.toUseCaseError()
                Logger.error("Keypad delete NFC error", err)
                postState { it.copy(loading = false, error = e) }
            }
        }
    }
}
