/*
 * Backs a keypad password detail page by running keypad use cases in coroutines and publishing
 * results as copies of a single PageState. Each public method starts work with launchUI or
 * launchIO, wraps its steps in runCatching, and reports progress, results and errors through
 * postState. One KeypadSecurityCase instance is shared by the password-existence check and the
 * password deletion. PageState carries a loading flag, the last error, a delete flag, the renamed
 * key and the email list.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadCheckPwdExistCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeletePasswordCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetEmailListCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadPasswordDetailViewModel : BaseViewModel<KeypadPasswordDetailViewModel.PageState>() {

    private val securityCase = KeypadSecurityCase()
    /**
     * Takes the same securityCase instance that checkPwdExistCase receives below, so both use one
     * shared security helper.
     */
    private val deletePasswordCase = KeypadDeletePasswordCase(securityCase)
    private val deleteDeviceKeyCase = KeypadDeleteDeviceKeyCase()
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    private val checkNetworkCase = CheckNetworkCase()
    private val checkPwdExistCase = KeypadCheckPwdExistCase(securityCase)
    private val getEmailListCase = KeypadGetEmailListCase()

    override fun defaultState(): PageState = PageState()

    /**
     * Asks the keypad whether the password with deviceKey.id is still stored there, and deletes
     * the matching stored key if it is not.
     */
    fun checkPwdExist(woKeypad: WoKeypadDevice, deviceKey: KeypadDeviceKey) {
        launchUI {
            runCatching {
                val pwdExist = checkPwdExistCase.execute(
                    KeypadCheckPwdExistCase.Params(
                        woKeypad.device,
                        deviceKey.id
                    )
                )
                if (!pwdExist) {
                    // The password is gone from the keypad: drop the stored key and report it
                    Logger.d("Keypad deleteDeviceKeyCase")
                    // Identifies the record by woKeypad.uniqueId(), whereas delete and updateName
                    // take the MAC string from the caller.
                    val req = KeypadDeleteDeviceKeyReq(
                        woKeypad.uniqueId(),
                        deviceKey.keyCategory,
                        deviceKey.id
                    )
                    deleteDeviceKeyCase.execute(req)
                    // The error is posted only after deleteDeviceKeyCase returns; if that call
                    // throws, the failure is logged and the state does not change.
                    postState { it.copy(error = BleError(-9, "pwd is deleted")) }
                }
            }.onFailure {
                // Failures here are only logged: the state keeps its previous values and no error
                // reaches the page.
                Logger.error("Keypad checkPwdExist", it)
            }
        }
    }

    /**
     * Loads the email list for the keypad. On failure the error is only logged, so emailList keeps
     * its previous value, which is an empty list at first.
     */
    fun getEmailList(keypadMac: String) {
        launchIO {
            runCatching {
                val emailList = getEmailListCase.execute(keypadMac)
                postState { it.copy(emailList = emailList) }
            }.onFailure {
                Logger.error("Keypad getEmailList", it)
            }
        }
    }

    fun delete(keypadMac: String, deviceKey: KeypadDeviceKey) {
        launchIO {
            runCatching {
                // Sets loading and clears deleteSuccess before any work, so a flag left over from
                // an earlier delete cannot be read as success.
                postState { it.copy(loading = true, deleteSuccess = false) }
                // Runs the network check before touching the device, so a failed check stops the
                // flow before anything is removed.
                checkNetworkCase.execute(context)
                Logger.d("Keypad deletePasswordCase")
                // If no device is known for keypadMac, the !! throws inside runCatching and ends
                // in the same error path as any failed step.
                val device = DeviceUtil.getDevice(keypadMac)!!
                deletePasswordCase.execute(
                    KeypadDeletePasswordCase.Params(
                        device,
                        deviceKey.id
                    )
                )
                // The stored key is removed only after the password is deleted on the keypad; if
                // that step fails, the stored key is kept.
                Logger.d("Keypad deleteDeviceKeyCase")
                val req = KeypadDeleteDeviceKeyReq(
                    keypadMac,
                    deviceKey.keyCategory,
                    deviceKey.id
                )
                deleteDeviceKeyCase.execute(req)
                postState { it.copy(loading = false, deleteSuccess = true) }
            }.onFailure {
                // Rewraps the error with code -5, keeping its src and message and passing the
                // converted error as the last argument.
                val error = it.toUseCaseError()
                Logger.e("Keypad delete password error", it)
                postState {
                    it.copy(
                        loading = false,
                        error = UseCaseError(
                            error.src,
                            -5,
                            error.message,
                            error
                        )
                    )
                }
            }
        }
    }

    fun updateName(keypadMac: String, deviceKey: KeypadDeviceKey, name: String) {
        launchIO {
            runCatching {
                postState { it.copy(loading = true) }
                Logger.d("Keypad updateName")
                // Sends the new name along with the key's id and category.
                updateDeviceKeyCase.execute(
                    KeypadUpdateDeviceKeyReq(
                        keypadMac,
                        KeypadUpdateDeviceKey(
                            deviceKey.id,
                            deviceKey.keyCategory,
                            name
                        )
                    )
                )
                // On success, the state's deviceKey becomes a copy of the given key with only the
                // name replaced, so the page can show the rename without reloading.
                postState {
                    it.copy(
                        loading = false,
                        deviceKey = deviceKey.copy(name = name),
                    )
                }
            }.onFailure {
                // Unlike delete, the converted error is posted as it is, keeping its own code.
                val error = it.toUseCaseError()
                Logger.error("Keypad delete password error", it)
                postState {
                    it.copy(
                        loading = false,
                        error = error
                    )
                }
            }
        }
    }

    /**
     * deviceKey stays null until updateName succeeds, and deleteSuccess becomes true only after
     * both delete steps finish.
     */
    data class PageState(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deleteSuccess: Boolean = false,
        val deviceKey: KeypadDeviceKey? = null,
        val emailList: List<KeypadEmailInfo> = emptyList(),
    )
}
