/*
 * Unbinds a keypad from its lock on a background coroutine, reporting progress through EasyState.
 * unbindLock fetches the pair's link key, deletes that key on the keypad, unbinds the lock, then
 * saves the keypad with an empty lockMac. In-memory MAC fields are cleared and success posted only
 * after all these steps pass. Any failure is logged and posted as an error with loading off.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUnbindLockCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty

class KeypadBoundLockInfoViewModel : BaseViewModel<EasyState>() {

    /**
     * One instance is passed to both the delete-key and unbind-lock cases.
     */
    private val securityCase = KeypadSecurityCase()
    private val deleteKeyCase = KeypadDeleteKeyCase(securityCase)
    private val unbindLockCase = KeypadUnbindLockCase(securityCase)
    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val updateDeviceCase = KeypadUpdateDeviceCase()

    override fun defaultState() = EasyState()

    fun unbindLock(woKeypad: WoKeypadDevice) {
        launchIO {
            try {
                postState { it.copy(loading = true, success = false) }
                // If the lookup does not yield a PhysicalDevice, the cast throws and the catch
                // posts the error before any key is touched.
                val pDevice = DeviceUtil.getDevice(woKeypad.lockMac) as PhysicalDevice
                val woLockDevice = WoLockDevice(pDevice)

                val ck = getLinkKeyCase.execute(DeviceLinkKeyReq(woKeypad.uniqueId(), woKeypad.lockMac)) // 获取link key

                // Runs before the database update, so a failed device-side step leaves the stored
                // binding unchanged.
                deleteKeypadKey(woKeypad, ck.keyId)

                updateKeypad(woKeypad) // 更新数据库key
                // Reached only after every remote step succeeded, so a failure leaves these fields
                // as they were.
                woKeypad.lockMac = ""
                woLockDevice.keypadMac = ""
                postState { it.copy(loading = false, success = true) }
                DeviceCacheManager.setProperty(DeviceProperty(pDevice.deviceMac, "130", ""))
            } catch (throwable: Throwable) {
                Logger.error("Keypad unbindLock", throwable)
                postState { it.copy(loading = false, error = throwable.toUseCaseError()) }
            }
        }
    }

    /**
     * 删除键盘key
     */
    private suspend fun deleteKeypadKey(woKeypad: WoKeypadDevice, keyId: Int) {
        // The key is deleted before the unbind; both casts need woKeypad.device to be an IDevice,
        // otherwise the throw reaches unbindLock's catch.
        deleteKeyCase.execute(KeypadDeleteKeyCase.Params(woKeypad.device as IDevice, keyId))
        unbindLockCase.execute(woKeypad.device as IDevice)
    }

    /**
     * 删除锁端key
     */
    private suspend fun deleteLockKey(lock: PhysicalDevice, keyId: Int) {
        LockConnector.removeKey(lock, keyId)
    }

    private suspend fun updateKeypad(wDevice: WoKeypadDevice) {
        // Persists the unbind by saving the keypad under its simplified MAC with lockMac empty.
        updateDeviceCase.execute(
            DeviceInfo(deviceMac = DeviceController.simplifyMac(wDevice.uniqueId()), lockMac = "")
        )
    }
}
