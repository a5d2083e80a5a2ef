/*
 * Unbinds a button from its lock and reports the button's bind status, publishing progress and
 * results as copies of the UI state. Each public method starts a UI coroutine and sets loading. It
 * then runs its use cases one after another, each waiting for the previous one. It ends by posting
 * either a result or an error, with loading false in both cases. Any throwable from a step stops
 * the remaining steps and is turned into the state's error.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.uistate.BoundDeviceUIState
import com.valvodor.device.impl.button.usecase.WoButtonDeleteKeyCase
import com.valvodor.device.impl.button.usecase.WoButtonGetBindStatusCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceCase
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

/**
 * 负责 按钮与锁的解绑 以及 绑定状态的查询。
 */
class BoundDeviceViewModel : BaseViewModel<BoundDeviceUIState>() {

    override fun defaultState(): BoundDeviceUIState = BoundDeviceUIState()

    /**
     * The use cases are created once per view model and shared by both methods.
     */
    private val deleteKeyCase = WoButtonDeleteKeyCase()
    private val getLinkKeyCase = KeypadGetLinkKeyCase()
    private val updateDeviceCase = KeypadUpdateDeviceCase()
    private val getBindStatusCase = WoButtonGetBindStatusCase()

    fun unbindLock(woButton: WoButtonDevice) {
        launchUI {
            try {
                // Resetting unbindSuccess first means an earlier success is never shown for a new
                // attempt that fails.
                postState { it.copy(loading = true, unbindSuccess = false) }
                val bindStatus = getBindStatusCase.execute(woButton.device)
                // 只有当前仍绑定在这把锁上时才删除锁上的按键
                if (bindStatus.currentLockMac == woButton.lockMac) {
                    val req = DeviceLinkKeyReq(woButton.uniqueId(), woButton.lockMac, "remote-lock")
                    val linkKeyInfo = getLinkKeyCase.execute(req)
                    deleteKeyCase.execute(WoButtonDeleteKeyCase.Params(woButton, linkKeyInfo.keyId))
                }
                // This runs whether or not the bind check matched, so the stored lockMac is
                // cleared even if the button is already bound elsewhere.
                val toUpdate = DeviceInfo(
                    deviceMac = DeviceController.simplifyMac(woButton.uniqueId()),
                    lockMac = ""
                )
                updateDeviceCase.execute(toUpdate)
                // This reads woButton.lockMac, which must happen before it is blanked further
                // down.
                val deviceLock = DeviceUtil.getPhysicalDevice(woButton.lockMac)
                // 没有缓存的锁代理时新建一个并缓存
                val woDevice = deviceLock.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice
                    ?: WoLockDevice::class.java
                        .getConstructor(PhysicalDevice::class.java)
                        .newInstance(deviceLock)
                        .also { deviceLock.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
                woDevice.deleteRemoteMac(woButton.uniqueId())
                // The local fields are cleared only after every remote step has returned, so a
                // failure leaves them as they were.
                woButton.firstDeviceAction = null
                woButton.secondDeviceAction = null
                woButton.lockMac = ""
                postState { it.copy(loading = false, unbindSuccess = true) }
            } catch (t: Throwable) {
                Logger.d("WoButton", "unbindLock error:$t")
                // unbindSuccess stays false here because it was reset when the attempt started.
                postState { it.copy(loading = false, error = t.toUseCaseError()) }
            }
        }
    }

    fun checkBindState(woButton: WoButtonDevice) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                val bindStatus = getBindStatusCase.execute(woButton.device)
                // The fetched status replaces bindState as a whole, and the loading flag is
                // cleared in the same update.
                postState { it.copy(loading = false, bindState = bindStatus) }
            } catch (t: Throwable) {
                Logger.d("WoButton", "checkBindState error:$t")
                postState { it.copy(loading = false, error = t.toUseCaseError()) }
            }
        }
    }
}
