/*
 * Unbinds a button from its lock in one UI coroutine. It resolves the lock's physical device and
 * cached proxy, fetches the link key for the button and lock pair, removes that key from the lock,
 * then clears the button's record and bindings. State moves to loading, then to success, or to
 * error on any thrown failure. The steps must stay in this order because the key request and the
 * proxy lookup both read lockMac, which is cleared only at the very end.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil.getPhysicalDevice
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class WoButtonLostUnbindViewModel : BaseViewModel<EasyState>() {

    override fun defaultState() = EasyState()

    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val updateDeviceCase = KeypadUpdateDeviceCase()

    fun unbind(woButton: WoButtonDevice) {
        launchUI {
            try {
                // Clearing error here means a retry does not keep showing the previous failure
                // while it loads.
                postState { it.copy(loading = true, error = null) }
                val lockDevice = getPhysicalDevice(woButton.lockMac)
                // Reuse the cached lock proxy, or create and cache a new one
                val lock =
                    lockDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY).let { proxy ->
                        if (proxy is WoLockDevice) proxy
                        else WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(
                                lockDevice
                            )
                            .apply {
                                lockDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                            }
                    }
                // The request combines the button's uniqueId, its lockMac and the "remote-lock"
                // label, and the returned keyId is what the lock is asked to remove.
                val key =
                    getLinkKeyCase.execute(DeviceLinkKeyReq(woButton.uniqueId(), woButton.lockMac, "remote-lock"))
                deleteLockKey(lock.device, key.keyId)
                // Reached only if the key removal succeeded, so a failed removal leaves the
                // button's record and bindings as they were.
                updateWoButton(woButton)
                postState { it.copy(loading = false, success = true) }
            } catch (e: Throwable) {
                // Catching Throwable turns every failure, including the BleError thrown by
                // deleteLockKey, into error state rather than letting the coroutine fail.
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }

    }

    private suspend fun deleteLockKey(lock: PhysicalDevice, keyId: Int) {
        // A false result from the connector becomes a BleError with code 0, so unbind reports it
        // through its catch block.
        if (!LockConnector.removeKey(lock, keyId)) {
            throw BleError(0, "deleteLockKey error")
        }
    }

    private suspend fun updateWoButton(woButton: WoButtonDevice) {
        // The update is sent with the simplified MAC of the button and an empty userName.
        val info = DeviceInfo(deviceMac = DeviceController.simplifyMac(woButton.uniqueId()), userName = "")
        updateDeviceCase.execute(info)
        val lockDevice = getPhysicalDevice(woButton.lockMac)
        // Reuse the cached lock proxy, or create and cache a new one
        val lock =
            lockDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY).let { proxy ->
                if (proxy is WoLockDevice) proxy
                else WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(
                        lockDevice
                    )
                    .apply {
                        lockDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                    }
            }
        // The proxy is looked up again while lockMac is still set, which is why clearing lockMac
        // must come after this call.
        lock.deleteRemoteMac(woButton.uniqueId())
        // These in-memory resets leave the button with no actions and no lock after a successful
        // unbind.
        woButton.firstDeviceAction = null
        woButton.secondDeviceAction = null
        woButton.lockMac = ""
    }
}
