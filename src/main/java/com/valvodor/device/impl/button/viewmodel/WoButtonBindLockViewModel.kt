/*
 * Binds a button to a lock in four resumable steps: get a link key and write it to the button,
 * write the same key to the lock, save the pairing, then set default lock actions on two button
 * slots. bindLock runs these steps inside launchUI and posts currentStep 1 to 4 before each one.
 * The step field records progress, so a retry skips the steps that already finished. The key is
 * cached in linkKey, so the lock and the button receive the same key, including across retries.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.WoButtonBindLockUIState
import com.valvodor.device.impl.button.usecase.WoButtonSetActionCase
import com.valvodor.device.impl.button.usecase.WoButtonSetKeyCase
import com.valvodor.device.impl.button.usecase.WoButtonSetLockActionCase
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.devicemodel.simpleMac
import kotlinx.coroutines.withTimeoutOrNull

class WoButtonBindLockViewModel : BaseViewModel<WoButtonBindLockUIState>() {

    private val setKeyCase = WoButtonSetKeyCase()
    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val updateDeviceCase = KeypadUpdateDeviceCase()
    private val setActionCase = WoButtonSetActionCase()
    /**
     * The lock-action use case is built on the same setActionCase instance that this viewmodel
     * holds.
     */
    private val setLockActionCase = WoButtonSetLockActionCase(setActionCase)

    override fun defaultState() = WoButtonBindLockUIState()

    /**
     * 配对锁
     */
    fun bindLock(woButton: WoButtonDevice, lockMac: String) {
        launchUI {
            try {
                // 获取锁设备（远程绑定使用）
                val device = DeviceUtil.getPhysicalDevice(lockMac)
                // A WoLockDevice proxy cached on the physical device is reused. If the proxy is
                // missing or has another type, one is built by reflection through its
                // PhysicalDevice constructor and stored, so later binds find it.
                val proxy: Any? = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                var woLock = proxy as? WoLockDevice
                if (woLock == null) {
                    woLock = WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(device)
                    device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woLock)
                }
                // 设置按键的Key
                if (step == 0) {
                    // 更新状态 start
                    postState { it.copy(loading = true, error = null, currentStep = 1, showRetry = false) }
                    // The first call fetches the key. The later call for the lock returns this
                    // cached value, so both devices get the same key.
                    var linkKey = getLinkKey(woButton, woLock)
                    setKeyToRemote(woButton, linkKey)
                    // step advances only after the step succeeds, so an exception leaves it at the
                    // failed stage and a later bindLock call resumes there.
                    step = 1
                }
                // 设置锁的Key
                if (step == 1) {
                    // 更新状态
                    postState { it.copy(loading = true, error = null, currentStep = 2, showRetry = false) }
                    var linkKey = getLinkKey(woButton, woLock)
                    setKeyToLock(woLock, linkKey)
                    step = 2
                }
                // 持久化绑定关联关系
                if (step == 2) {
                    // 更新状态
                    postState { it.copy(loading = true, error = null, currentStep = 3, showRetry = false) }
                    savePairInfo(woButton, woLock)
                    step = 3
                }
                if (step == 3) {
                    postState { it.copy(loading = true, error = null, currentStep = 4, showRetry = false) }
                    setDefaultAction(woButton, woLock)
                    step = 4
                }
                // All BLE connections are dropped only after the four steps complete. When step is
                // already 4, the method comes straight here.
                IBleManager.getInstance().disconnectAll()
                postState { it.copy(loading = false, success = true) }
            } catch (e: Throwable) {
                Logger.d("WoButton", "bindLock error:$e")
                // step is not reset here, so pressing retry continues from the step that failed.
                postState { it.copy(loading = false, error = e.toUseCaseError(), showRetry = true) }
            }
        }
    }


    /**
     * This key is only assigned in getLinkKey and is kept for the viewmodel's lifetime, so retries
     * do not request a new key.
     */
    private var linkKey: CommunicationKey? = null
    private suspend fun getLinkKey(woButton: WoButtonDevice, woLock: WoLockDevice): CommunicationKey {
        if (null == linkKey) {
            linkKey = getLinkKeyCase.execute(
                DeviceLinkKeyReq(
                    woButton.uniqueId(),
                    woLock.uniqueId(),
                    "remote-lock"
                )
            )
        }
        return linkKey!!
    }

    private suspend fun setKeyToRemote(woButton: WoButtonDevice, key: CommunicationKey) {
        setKeyCase.execute(WoButtonSetKeyCase.Params(woButton, key))
    }

    private suspend fun setKeyToLock(woLock: WoLockDevice, key: CommunicationKey) {
        Logger.d("Keypad setKeyToLock", "keyId:${key.keyId}")
        // One 48,000 ms limit (16 × 3 × 1000) covers both the key removal and the key write. The
        // block returns "done" or throws, so a null result can only mean a timeout.
        val result = withTimeoutOrNull(16 * 3 * 1000L) {
            // Any key already stored under the same keyId is removed before the new key is
            // written.
            LockConnector.removeKey(woLock.device, key.keyId)
            if (!LockConnector.setKey(woLock.device, key)) {
                throw BleError(0, "setKeyToLock error")
            }
            "done"
        }
        if (null == result) {
            throw BleError(0, "setKeyToLock timeout")
        }
    }

    private suspend fun savePairInfo(woButton: WoButtonDevice, woLock: WoLockDevice) {
        // The request stores the button's simplified MAC and the lock MAC passed through simpleMac
        // as well. The button keeps the simplifyMac form, and the lock records the button's full
        // uniqueId.
        val buttonMac = DeviceController.simplifyMac(woButton.uniqueId())
        val lockMac = DeviceController.simplifyMac(woLock.uniqueId())
        updateDeviceCase.execute(DeviceInfo(deviceMac = buttonMac, lockMac = lockMac.simpleMac()))
        woButton.lockMac = lockMac
        woLock.addRemoteMac(woButton.uniqueId())
    }

    private suspend fun setDefaultAction(woButton: WoButtonDevice, woLock: WoLockDevice) {
        // Both slots are bound to the same lock and differ only in the final flag: false for the
        // first index and true for the second.
        setLockActionCase.execute(
            WoButtonSetLockActionCase.Params(
                woButton, WoButtonDataUtils.FIRST_INDEX_VALUE, woLock.uniqueId(), false
            )
        )
        setLockActionCase.execute(
            WoButtonSetLockActionCase.Params(
                woButton, WoButtonDataUtils.SECOND_INDEX_VALUE, woLock.uniqueId(), true
            )
        )
    }

    /**
     * Progress marker: 0 means nothing is done, each value from 1 to 3 means the steps before it
     * succeeded, and 4 means all steps are complete.
     */
    internal var step = 0

}
