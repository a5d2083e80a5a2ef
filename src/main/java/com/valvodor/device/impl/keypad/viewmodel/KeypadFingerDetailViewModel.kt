/*
 * View model for a keypad fingerprint key's detail page. Each public method starts a coroutine
 * with launchIO, runs one or more use cases and publishes the outcome through postState into
 * PageState. Deleting removes the fingerprint from the physical device first and only then removes
 * the stored key record. The existence check does the reverse cleanup: if the device no longer has
 * the finger, it drops the record. The delete-finger and existence-check cases are built on the
 * same KeypadSecurityCase instance.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeleteDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.usecase.KeypadCheckExistFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteDeviceKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetEmailListCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadFingerDetailViewModel : BaseViewModel<KeypadFingerDetailViewModel.PageState>() {
    private val securityCase = KeypadSecurityCase()
    val deleteDeviceKeyCase = KeypadDeleteDeviceKeyCase()
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()
    /**
     * Shares securityCase with checkExistFingerCase, so both device operations go through one
     * security object.
     */
    private val deleteFingerCase = KeypadDeleteFingerCase(securityCase)
    val checkExistFingerCase = KeypadCheckExistFingerCase(securityCase)
    private val getEmailListCase = KeypadGetEmailListCase()
    private val checkNetworkCase = CheckNetworkCase()
    /**
     * checkExistFinger starts as true, so the page treats the finger as present until
     * checkExistFinger posts false. error is never reset by these methods, because each copy keeps
     * the earlier value.
     */
    data class PageState(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val deleteSuccess: Boolean = false,
        val deviceKey: KeypadDeviceKey? = null,
        val checkExistFinger: Boolean = true,
        val emailList: List<KeypadEmailInfo> = listOf(),
    )

    override fun defaultState(): PageState {
        return PageState()
    }
    /**
     * A failure only logs and clears loading: emailList keeps its previous contents and no error
     * is posted.
     */
    fun getEmailList(keypadMac:String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val emails = getEmailListCase.execute(keypadMac)
                postState { it.copy(loading = false, emailList = emails)}
            } catch (e: Throwable) {
                Logger.error("Keypad getEmailList", e)
                postState { it.copy(loading = false)}
            }
        }
    }
    fun delete(keypadMac:String,deviceKey: KeypadDeviceKey) {
        launchIO {
            try {
                // deleteSuccess is reset here so that a second delete can signal success again.
                postState { it.copy(loading = true, deleteSuccess = false) }
                // This runs before any device command, so if it throws, nothing has been deleted
                // yet.
                checkNetworkCase.execute(context)
                // If no device is found for keypadMac, the !! throws and the catch turns that into
                // an error state.
                val device = DeviceUtil.getDevice(keypadMac)!!
                // An enhanced key also has its enhancedId removed from the device, before the base
                // id is removed.
                if (deviceKey.isEnhanced()) {
                    Logger.d("Keypad delete enhance")
                    val enhancedId = deviceKey.enhancedId!!
                    deleteFingerCase.execute(KeypadDeleteFingerCase.Params(device, enhancedId))
                }
                Logger.d("Keypad deletePasswordCase")
                deleteFingerCase.execute(KeypadDeleteFingerCase.Params(device, deviceKey.id))
                Logger.d("Keypad deleteDeviceKeyCase")
                // The record is deleted only after the device deletions succeed. If one of them
                // throws, the record stays.
                deleteDeviceKeyCase.execute(KeypadDeleteDeviceKeyReq(keypadMac, deviceKey.keyCategory, deviceKey.id))
                postState { it.copy(loading = false, deleteSuccess = true) }
            } catch (e: Throwable) {
                val useCaseError = e.toUseCaseError()
                Logger.e("Keypad delete password error", e)
                postState { it.copy(loading = false, error = useCaseError) }
            }
        }
    }
    fun checkExistFinger(keypadMac:String, deviceKey: KeypadDeviceKey) {
        launchIO {
            try {
                Logger.d("Keypad", "checkExistFinger")
                val device = DeviceUtil.getDevice(keypadMac)!!
                // The check matches the finger by the key's id on the device found for keypadMac.
                var exist = checkExistFingerCase.execute(KeypadCheckExistFingerCase.Params(device, deviceKey.id))
                if (!exist) {
                    // The finger is gone from the device, so drop its key record as well
                    deleteDeviceKeyCase.execute(KeypadDeleteDeviceKeyReq(device.uniqueId(), deviceKey.keyCategory, deviceKey.id))
                    // Nothing is posted when the finger exists, so checkExistFinger stays at its
                    // default of true.
                    postState { it.copy(checkExistFinger = false) }
                }
            } catch (e: Throwable) {
                // Failures are only logged: loading and error are not touched, since this check
                // never set loading.
                Logger.error("Keypad checkExistFinger", e)
            }
        }
    }

    fun updateName(keypadMac: String, deviceKey: KeypadDeviceKey, name: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                Logger.d("Keypad updateName")
                val keypadUpdateDeviceKey = KeypadUpdateDeviceKey(
                    deviceKey.id,
                    deviceKey.keyCategory,
                    name
                )
                val keypadUpdateDeviceKeyReq = KeypadUpdateDeviceKeyReq(keypadMac, keypadUpdateDeviceKey)
                updateDeviceKeyCase.execute(keypadUpdateDeviceKeyReq)
                // The page gets a copy of the passed key with the new name, so it shows the change
                // without reloading the key.
                postState { it.copy(loading = false, deviceKey = deviceKey.copy(name = name)) }
            } catch (e: Throwable) {
                val useCaseError = e.toUseCaseError()
                Logger.error("Keypad delete password error", e)
                postState { it.copy(loading = false, error = useCaseError) }
            }
        }
    }
}
