/*
 * Pairs a keypad with a lock in three stages: installing a fetched link key and the lock's details
 * on the keypad, installing the same key on the lock, then recording the pairing in the device
 * database, the device proxies and the property cache. `bindLock` resolves both devices and runs
 * the stages in order, gated by the shared `step` counter, so calling it again after a failure
 * resumes at the stage that failed. `linkKey` is written by the first stage and read by the
 * second, which is why their order matters. Each stage publishes its own loading, success and
 * error flags through `PageState`.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadBindLockCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadSetKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadUnbindLockCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.simpleMac

class KeypadBindLockViewModel : BaseViewModel<KeypadBindLockViewModel.PageState>() {

    /**
     * Advances only when a stage succeeds. If stage one fails, step stays 0, so the stage-two and
     * stage-three checks in bindLock are both false and nothing further runs.
     */
    var step = 0 // 0: init, 1: setupKeypad, 2: setupLock, 3: upload finish

    /**
     * The set-key, unbind and bind cases all receive this one securityCase instance.
     */
    private val securityCase = KeypadSecurityCase()
    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val setKeyCase = KeypadSetKeyCase(securityCase)
    private val unbindLockCase = KeypadUnbindLockCase(securityCase)
    private val bindLockCase = KeypadBindLockCase(securityCase)
    private val updateDeviceCase = KeypadUpdateDeviceCase()

    override fun defaultState(): PageState = PageState()

    /**
     * Assigned in step1 and read in step2. Reading it before step1 succeeds would throw
     * UninitializedPropertyAccessException; the step gating prevents that.
     */
    private lateinit var linkKey: CommunicationKey

    fun bindLock(lockMac: String, keypadMac: String) {
        launchUI {
            val lock  = DeviceUtil.getDevice(lockMac) as PhysicalDevice
            val keypad  = DeviceUtil.getDevice(keypadMac) as PhysicalDevice
            // Plain ifs, not else-if, so a successful stage raises step and lets the next check
            // run within the same call. One call from step 0 can therefore finish all three
            // stages.
            if (step == 0) {
                step1(keypad, lock)
            }
            if (step == 1) {
                step2(lock)
            }
            if (step == 2) {
                step3(keypad, lock)
            }
        }
    }

    private suspend fun step1(keypad: PhysicalDevice, lock: PhysicalDevice) {
        try {
            // Clears any earlier error and isError before the stage starts, so a retry does not
            // show a stale failure.
            postState { it.copy(setupKeypadLoading = true, setupKeypadError = null, setupKeypadSucc = false, isError = false) }

            // 1.get link key
            linkKey = getLinkKey(keypad.uniqueId(), lock.uniqueId())

            // 2.set key to keypad
            setKeyToKeypad(keypad, linkKey)

            // 3.set lock Info to keypad
            setLockInfoToKeypad(keypad, lock.uniqueId(), linkKey.keyId)

            // finish
            step = 1
            postState { it.copy(setupKeypadLoading = false, setupKeypadSucc = true) }
        } catch (e: Throwable) {
            val error = e.toUseCaseError()
            Logger.d("Keypad", "setupKeypad Error:$e")
            postState { it.copy(setupKeypadLoading = false, setupKeypadError = error, isError = true) }
        }
    }

    private suspend fun step2(lock: PhysicalDevice) {
        try {
            // Reuses the linkKey fetched in step1. A retry of this stage does not fetch a new key.
            postState { it.copy(setupLockLoading = true, setupLockError = null, setupLockSucc = false, isError = false) }

            // 1.set key to lock
            setKeyToLock(lock, linkKey)

            // finish
            step = 2
            postState { it.copy(setupLockLoading = false, setupLockSucc = true) }
        } catch (e: Throwable) {
            val error = e.toUseCaseError()
            Logger.d("Keypad", "setupKeypad Error:$e")
            postState { it.copy(setupLockLoading = false, setupLockError = error, isError = true) }
        }
    }

    private suspend fun step3(keypad: PhysicalDevice, lock: PhysicalDevice) {
        try {
            postState { it.copy(uploadLoading = true, uploadError = null, uploadSucc = false, isError = false) }

            // 1.update keypad
            updateKeypad(keypad, lock)

            // finish
            step = 3
            postState { it.copy(uploadLoading = false, uploadSucc = true) }
        } catch (e: Throwable) {
            val error = e.toUseCaseError()
            Logger.d("Keypad", "setupKeypad Error:$e")
            postState { it.copy(uploadLoading = false, uploadError = error, isError = true) }
        }
    }

    /**
     * Despite the parameter names, step1 passes each device's uniqueId() here. Both values go into
     * the request in keypad-then-lock order.
     */
    private suspend fun getLinkKey(keypadMac: String, lockMac: String): CommunicationKey {
        Logger.d(tag = "Keypad getLinkKey", message = "keypadMac:$keypadMac, lockMac:$lockMac")
        val req = DeviceLinkKeyReq(keypadMac, lockMac)
        return getLinkKeyCase.execute(req)
    }

    private suspend fun setKeyToLock(device: IDevice, key: CommunicationKey) {
        Logger.d(
            tag = "Keypad setKeyToLock",
            message = "keyId:${key.keyId}"
        )
        // removeKey's result is not checked. Only setKey's boolean decides whether this stage
        // succeeds.
        LockConnector.removeKey(device as PhysicalDevice, key.keyId)
        val result = LockConnector.setKey(device, key)
        if (!result) {
            // A false result is turned into an exception so that step2's catch records it as
            // setupLockError.
            throw BleError(0, "setKeyToLock error")
        }
    }

    private suspend fun setKeyToKeypad(device: IDevice, key: CommunicationKey) {
        Logger.d(
            tag = "Keypad setKeyToKeypad",
            message = "keyId:${key.keyId}"
        )
        // The keypad is unbound first, and an unbind failure is swallowed so that setting the key
        // still runs. A failure in setKeyCase does propagate and fails step1.
        try {
            unbindLockCase.execute(device)
        } catch (e: Throwable) {
            // a failed unbind is ignored
        }
        setKeyCase.execute(KeypadSetKeyCase.Params(device, key))
    }

    private suspend fun setLockInfoToKeypad(keypad: IDevice, lockMac: String, keyId: Int) {
        Logger.d(
            tag = "Keypad setLockInfoToKeypad",
            message = "keyid:$keyId, lockMac:$lockMac"
        )
        // Sends the lock id and the key id to the keypad, so the keypad refers to the key just
        // installed.
        bindLockCase.execute(KeypadBindLockCase.Params(keypad, lockMac, keyId))
    }

    /**
     * Step3 work: updates the database first, then the proxy fields, then the cache. An exception
     * at any point stops the remaining updates.
     */
    private suspend fun updateKeypad(keypad: PhysicalDevice, lock: PhysicalDevice) {

        // proxy
        var proxy = run {
            // Yields the cached run value only when it is a WoKeypadDevice. Any other value, or
            // none, gives null.
            var p: WoKeypadDevice? = null
            val proxy = keypad.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            try {
                if (proxy is WoKeypadDevice) {
                    p = proxy
                }
            } catch (e: Throwable) {
            }
            p
        }
        if (proxy == null) {
            // Built through its PhysicalDevice constructor by reflection and stored on the keypad,
            // so later lookups find this same proxy.
            proxy = WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(keypad)
            keypad.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
        }

        // lockProxy
        val lockProxy: WoLockDevice
        // The lock's type code chooses between the Pro proxy and the plain lock proxy. Both are
        // typed as WoLockDevice, so keypadMac is set the same way on either.
        if(lock.deviceType == DeviceType.WoLockPro.code) {
            lockProxy = WoLockProDevice(lock)
        } else {
            lockProxy = WoLockDevice(lock)
        }

        // update db
        val input = DeviceInfo(
            deviceMac = keypad.deviceMac,
            lockMac = lock.deviceMac.simpleMac(),
        )
        // Records the lock's simplified mac as the keypad's lockMac. A failure
        // here fails step3 before any proxy fields are changed.
        updateDeviceCase.execute(input)

        // lockMac
        proxy.lockMac = DeviceController.simplifyMac(lock.deviceMac)
        // keyMac
        lockProxy.keypadMac = DeviceController.simplifyMac(keypad.deviceMac)

        // lock property
        val remoteType = "130"
        // Caches a property linking the lock's full mac, remoteType "130" and the keypad's full
        // mac. Unlike the database and proxy fields, these macs are not simplified.
        val property = DeviceProperty(lock.deviceMac, remoteType, keypad.deviceMac)
        DeviceCacheManager.setProperty(property)
    }

    /**
     * Holds one loading/error/success triple per stage (keypad, lock, upload). isError is set by
     * whichever stage fails and cleared when any stage starts.
     */
    data class PageState(
        val setupKeypadLoading: Boolean = false,
        val setupKeypadError: UseCaseError? = null,
        val setupKeypadSucc: Boolean = false,
        val setupLockLoading: Boolean = false,
        val setupLockError: UseCaseError? = null,
        val setupLockSucc: Boolean = false,
        val uploadLoading: Boolean = false,
        val uploadError: UseCaseError? = null,
        val uploadSucc: Boolean = false,
        val isError: Boolean = false
    )
}
