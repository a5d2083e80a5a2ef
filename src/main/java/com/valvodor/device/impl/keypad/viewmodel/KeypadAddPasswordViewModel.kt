/*
 * Runs the flow for adding a keypad password and reports progress, results and errors to the UI
 * through PageState, posted from IO coroutines. validatePassword checks a candidate password
 * through a use case. addPassword writes the password to the keypad, sets its time window when
 * needed, then uploads it as a device key. The passwordIndex field links these steps: it holds the
 * keypad slot of a password written to the device but not yet uploaded, and the error path uses it
 * to remove that password from the keypad.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadValidateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadCreateDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeletePasswordCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetPasswordCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetPasswordTimeCase
import com.valvodor.device.impl.keypad.usecase.KeypadValidatePasswordCase
import com.valvodor.device.impl.keypad.utils.KeypadTypeMapper
import com.valvodor.device.impl.keypad.utils.toIntList
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckConnectCase
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadAddPasswordViewModel : BaseViewModel<KeypadAddPasswordViewModel.PageState>() {
    private val checkConnectCase = CheckConnectCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The same KeypadSecurityCase instance is passed to the set, set-time and delete cases, so all
     * three share it.
     */
    private val setPasswordCase = KeypadSetPasswordCase(securityCase)
    private val setPasswordTimeCase = KeypadSetPasswordTimeCase(securityCase)
    internal val createDeviceKeyCase = KeypadCreateDeviceKeyCase()
    private val deletePasswordCase = KeypadDeletePasswordCase(securityCase)
    private val validatePasswordCase = KeypadValidatePasswordCase()
    internal val checkNetworkCase = CheckNetworkCase()
    /**
     * -1 means no password is waiting on the keypad; any other value is the slot returned by
     * setPassToKeypad, kept until an upload or a delete succeeds.
     */
    internal var passwordIndex = -1

    data class PageState(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val validatePassword: String? = null,
        val deviceKey: KeypadDeviceKey? = null,
    )

    override fun defaultState() = PageState()

    fun validatePassword(keypadMac: String, password: String) {
        launchIO {
            try {
                // Clearing validatePassword first keeps an earlier success from looking like the
                // result of this call.
                postState { it.copy(loading = true, validatePassword = null) }
                validatePass(keypadMac, password)
                // Success is signalled only by validatePass returning without throwing; the
                // validated password is then published.
                postState { it.copy(loading = false, validatePassword = password) }
            } catch (error: Throwable) {
                Logger.error("Keypad addPassword", error)
                postState { it.copy(loading = false, error = error.toUseCaseError()) }
            }
        }

    }
    fun addPassword(keypadMac: String, deviceKey: KeypadDeviceKey) {
        launchIO {
            val device = DeviceUtil.getDevice(keypadMac)!!
            try {
                postState { it.copy(loading = true) }
                checkNetworkCase.execute(context)
                checkConnectCase.execute(device)
                // When a slot is still pending because an earlier delete failed, the keypad write
                // is skipped and only the upload is repeated.
                if (passwordIndex == -1) {
                    val key = deviceKey.value
                    val type = deviceKey.keyType
                    passwordIndex = setPassToKeypad(device, key, type)
                    // Runs after setPassToKeypad because it needs the slot index that call
                    // returns.
                    setPassTimeToKeypad(device, passwordIndex, deviceKey)
                }
                Logger.d("Keypad uploadDeviceKey")
                val req = KeypadCreateDeviceKeyReq(
                    keypadMac,
                    listOf(deviceKey.copy(id = passwordIndex))
                )
                val deviceKeys = createDeviceKeyCase.execute(req)
                // Clearing the index after a successful upload makes the next addPassword write a
                // fresh password to the keypad.
                passwordIndex = -1 // reset
                // The request holds a single key, so the first returned key is treated as the
                // result.
                postState { it.copy(loading = false, deviceKey = deviceKeys[0]) }
            } catch (error: Throwable) {
                // Rolls back a password already written to the keypad so it is not left there
                // without a matching uploaded key.
                deleteKeypadPassword(device)
                val useCaseError = error.toUseCaseError()
                Logger.error("Keypad addPassword", useCaseError)
                postState { it.copy(loading = false, error = useCaseError) }
            }
        }
    }

    private suspend fun validatePass(keypadMac: String, password: String) {
        Logger.d("Keypad", "validatePassword")
        validatePasswordCase.execute(KeypadValidateDeviceKeyReq(keypadMac, password))
    }

    /**
     * If the connected Keypad has a password stored,
     * set the password to invalid.
     */
    internal suspend fun deleteKeypadPassword(keypad: IDevice) {
        // Nothing was written to the keypad, so there is nothing to remove.
        if (passwordIndex == -1) return
        try {
            Logger.d("Keypad deleteKeypadPassword", "index:$passwordIndex")
            deletePasswordCase.execute(
                KeypadDeletePasswordCase.Params(keypad, passwordIndex)
            )
            // The index is cleared only when the delete succeeds; on failure it stays set, and
            // errors are logged rather than rethrown.
            passwordIndex = -1
        } catch (e: Throwable) {
            Logger.e("Keypad deleteKeypadPassword", e)
        }
    }

    internal suspend fun setPassToKeypad(
        keypad: IDevice,
        password: String,
        type: String,
    ): Int {
        Logger.d("Keypad setPassToKeypad")
        val params = KeypadSetPasswordCase.Params(
            device = keypad,
            password = password.toIntList(),
            type = KeypadTypeMapper.getPasswordType(type)
        )
        return setPasswordCase.execute(params)
    }

    internal suspend fun setPassTimeToKeypad(
        keypad: IDevice,
        passwordIndex: Int,
        deviceKey: KeypadDeviceKey
    ) {
        Logger.d("Keypad setPassTimeToKeypad")
        // Only timeLimit and disposable keys get a start and end time; every other type keeps the
        // slot as written.
        if (deviceKey.keyType == "timeLimit" || deviceKey.keyType == "disposable") {
            val params = KeypadSetPasswordTimeCase.Params(
                device = keypad,
                passwordIndex = passwordIndex,
                startTime = deviceKey.startTime,
                endTime = deviceKey.endTime
            )
            setPasswordTimeCase.execute(params)
        }
    }

}
