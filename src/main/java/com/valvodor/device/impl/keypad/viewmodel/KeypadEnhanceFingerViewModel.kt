/*
 * Unbinds a fingerprint from a keypad key: the view model posts a loading state, checks the
 * network, deletes the fingerprint on the device if the key has one, then saves the key with
 * enhancedId -1. Only after both calls return does it mark the local key and post success; any
 * throw ends in an error state instead.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadUpdateDeviceKeyReq
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteFingerCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUpdateDeviceKeyCase
import com.valvodor.device.usecase.CheckNetworkCase
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadEnhanceFingerViewModel : BaseViewModel<EasyState>() {

    // 更新密码
    private val updateDeviceKeyCase = KeypadUpdateDeviceKeyCase()

    // 删除指纹
    private val securityCase = KeypadSecurityCase()
    /**
     * The delete case is built on the same security case instance held above.
     */
    private val deleteFingerCase = KeypadDeleteFingerCase(securityCase)

    private val checkNetworkCase = CheckNetworkCase() //检查网络连接

    override fun defaultState() = EasyState()

    /**
     * The steps run in order, so if the fingerprint delete throws, the binding update never runs.
     */
    fun removeEnhanceKey(woKeypad: WoKeypadDevice, key: KeypadDeviceKey) {
        launchUI {
            try {
                postState { it.copy(loading = true) }
                // 判断网络条件
                checkNetworkCase.execute(context)

                // 先删除指纹
                if (key.isEnhanced()) {
                    // Runs only when isEnhanced() is true, and relies on enhancedId then being
                    // non-null.
                    deleteFingerCase.execute(
                        KeypadDeleteFingerCase.Params(
                            woKeypad.device,
                            key.enhancedId!!
                        )
                    )
                }

                // 再解除绑定
                updateDeviceKeyCase.execute(
                    KeypadUpdateDeviceKeyReq(
                        woKeypad.uniqueId(),
                        KeypadUpdateDeviceKey(
                            id = key.id,
                            keyCategory = key.keyCategory,
                            enhancedId = -1
                        )
                    )
                )

                // The key object is changed in place only after both calls succeed. On any failure
                // it keeps its old enhancedId.
                key.enhancedId = -1

                // Success is posted only from this path, never from the catch.
                postState { it.copy(loading = false, success = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad removeEnhanceKey", e)
                // Any throw, including from the network check, clears loading and posts the error
                // without setting success.
                postState {
                    it.copy(loading = false, error = e.toUseCaseError())
                }
            }
        }
    }

}
