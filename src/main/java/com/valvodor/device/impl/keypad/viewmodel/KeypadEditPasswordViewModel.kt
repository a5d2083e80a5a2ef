/*
 * Changes a keypad key's password. On a background coroutine it marks the state as loading, checks
 * the network, has the keypad's password validated, writes the password to the keypad device, and
 * then saves the new key value through the update use case. Validation returns nothing, so only an
 * exception thrown by it keeps the device write from running. Any exception stops the remaining
 * steps and is posted as a UseCaseError with loading cleared.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadValidateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetPasswordCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadValidatePasswordCase
import com.valvodor.device.impl.keypad.utils.toIntList
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadEditPasswordViewModel : BaseViewModel<KeypadEditPasswordViewModel.State>() {

    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The password setter is built on the same KeypadSecurityCase instance held in securityCase.
     */
    private val setPasswordCase = KeypadSetPasswordCase(securityCase)
    private val validatePasswordCase = KeypadValidatePasswordCase()
    private val checkNetworkCase = CheckNetworkCase()

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deviceKey: KeypadDeviceKey? = null
    )

    override fun defaultState(): State = State()

    fun updatePassword(
        keypadMac: String,
        deviceKey: KeypadDeviceKey,
        password: String
    ) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val context = context
                checkNetworkCase.execute(context)
                validatePass(keypadMac, password, deviceKey.id)
                // If no device is known for this MAC, the non-null assertion throws; the catch
                // below reports that like any other failure.
                val device = DeviceUtil.getDevice(keypadMac)!!
                val update = KeypadUpdateDeviceKey(
                    id = deviceKey.id,
                    keyCategory = deviceKey.keyCategory,
                    value = password
                )
                Logger.d("Keypad setPasswordCase")
                // The password is sent as an integer list, together with a password type mapped
                // from the key's keyType and the key's id.
                setPasswordCase.execute(
                    KeypadSetPasswordCase.Params(
                        device,
                        password.toIntList(),
                        KeypadTypeMapper.getPasswordType(deviceKey.keyType),
                        deviceKey.id
                    )
                )
                // The key record is updated only after the device write returns, so a failed
                // device write leaves the stored key unchanged.
                Logger.d("Keypad updateDeviceKeyCase")
                updateDeviceKeyCase.execute(
                    KeypadUpdateDeviceKeyReq(
                        keypadMac,
                        update
                    )
                )
                // The state receives a copy of the key with the new value; the caller's deviceKey
                // object is left as it was.
                postState { it.copy(loading = false, deviceKey = deviceKey.copy(value = password)) }
            } catch (e: Throwable) {
                Logger.error("Keypad updatePassword", e)
                val error = e.toUseCaseError()
                postState { it.copy(loading = false, error = error) }
            }
        }
    }

    /**
     * The -1 default applies only when no id is passed; updatePassword always passes the key's own
     * id.
     */
    private suspend fun validatePass(
        keypadMac: String,
        password: String,
        deviceKeyId: Int = -1,
    ) {
        Logger.d("Keypad", "validatePassword")
        val req = KeypadValidateDeviceKeyReq(keypadMac, password, deviceKeyId)
        validatePasswordCase.execute(req)
    }
}
