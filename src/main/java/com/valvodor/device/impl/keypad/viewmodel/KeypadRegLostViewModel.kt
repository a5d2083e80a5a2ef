/*
 * Runs two keypad actions in launchIO, each with its own loading, success and error fields in
 * State. mark sends a lost request and then sets regLostState to 1. clear fetches the link key
 * between the keypad and its lock, removes that key from the lock, saves the keypad with an empty
 * lockMac, then blanks both local MACs and sets regLostState to 2. Any throwable is logged and
 * posted as a UseCaseError.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.data.KeypadLostReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadLostCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadRegLostViewModel : BaseViewModel<KeypadRegLostViewModel.State>() {

    /**
     * A new run does not reset the error fields, so an earlier error stays in State until it is
     * replaced.
     */
    data class State(
        val markLoading: Boolean = false,
        val markSuccess: Boolean = false,
        val markError: UseCaseError? = null,
        val clearLoading: Boolean = false,
        val clearSuccess: Boolean = false,
        val clearError: UseCaseError? = null
    )

    override fun defaultState() = State()

    private val lostCase = KeypadLostCase()
    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val updateDeviceCase = KeypadUpdateDeviceCase()

    fun mark(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                postState { it.copy(markLoading = true, markSuccess = false) }
                val req = KeypadLostReq(woKeypad.uniqueId(), true)
                lostCase.execute(req)
                // This is set only after execute returns, so a failed request leaves regLostState
                // unchanged.
                woKeypad.regLostState = 1
                postState { it.copy(markLoading = false, markSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad mark", e)
                postState { it.copy(markLoading = false, markError = e.toUseCaseError()) }
            }
        }
    }

    fun clear(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                postState { it.copy(clearLoading = true, clearSuccess = false) }

                // If the result is null or not a PhysicalDevice, the cast throws and the catch
                // posts it as clearError.
                val lock = DeviceUtil.getDevice(woKeypad.lockMac) as PhysicalDevice
                val device = WoLockDevice(lock)
                val req = DeviceLinkKeyReq(woKeypad.uniqueId(), woKeypad.lockMac)
                val lik = getLinkKeyCase.execute(req)

                // The key is removed before the record is updated, so a failed removal stops the
                // flow before the keypad loses its lockMac.
                deleteLockKey(lock, lik.keyId)
                updateKeypad(woKeypad)
                woKeypad.lockMac = ""
                device.keypadMac = ""
                woKeypad.regLostState = 2

                postState { it.copy(clearLoading = false, clearSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad clear", e)
                postState { it.copy(clearLoading = false, clearError = e.toUseCaseError()) }
            }
        }
    }

    private suspend fun deleteLockKey(lock: PhysicalDevice, keyId: Int) {
        if (!LockConnector.removeKey(lock, keyId)) {
            // A false result becomes a BleError with code 0, so clear reports it like any other
            // failure.
            throw BleError(0, "deleteLockKey error")
        }
    }

    private suspend fun updateKeypad(woKeypad: WoKeypadDevice) {
        //解绑锁  把keypad的绑定属性去掉
        val entity = DeviceInfo(deviceMac = DeviceController.simplifyMac(woKeypad.uniqueId()), lockMac = "")
        updateDeviceCase.execute(entity)
    }
}
