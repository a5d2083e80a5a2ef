/*
 * Loads the fingerprint keys of one keypad on a background coroutine and publishes them through
 * PageState, with loading set while the request runs. It also sets three count properties as side
 * values outside the state; loadData must run before they are non-zero.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.usecase.KeypadGetDeviceKeyListCase
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadFingerListViewModel : BaseViewModel<KeypadFingerListViewModel.PageState>() {

    /**
     * These counts live outside PageState; loadData assigns them before posting the new state.
     */
    var allKeyCount = 0
        private set

    var normalKeyCount = 0
        private set

    var urgentKeyCount = 0
        private set


    override fun defaultState() = PageState()

    data class PageState(
        val loading: Boolean = false,
        val list: List<KeypadDeviceKey> = emptyList(),
        val error: UseCaseError? = null,
    )

    private val getDeviceKeyListCase = KeypadGetDeviceKeyListCase()

    fun loadData(keypadMac: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                // The request asks only for keys of type "fingerprint" for the given keypad MAC.
                val deviceKeyListReq = KeypadDeviceKeyListReq(keypadMac, "fingerprint")
                val deviceKeyListResp = getDeviceKeyListCase.execute(deviceKeyListReq)

                // An empty result is reported as an error, while the empty list is still posted
                // and all counts become 0.
                val error: UseCaseError? = if (deviceKeyListResp.fingerprintList.isEmpty()) {
                    ApiError(-6, "empty")
                } else {
                    null
                }
                // 根据 isEnhanced 字段区分第二代指纹
                val fingerprintList = deviceKeyListResp.fingerprintList
                // Enhanced entries are counted twice, so 5 fingerprints with 2 enhanced (one
                // urgent, no other urgent) give allKeyCount 7, urgentKeyCount 2 and normalKeyCount
                // 5.
                val enhancedList = fingerprintList.filter { it.isEnhanced() }
                // 所有指纹数：全部指纹数加上第二代指纹数
                allKeyCount = fingerprintList.size + enhancedList.size
                // 紧急指纹数，同样计入第二代指纹
                urgentKeyCount = fingerprintList.count { it.keyType == "urgent" } + enhancedList.count { it.keyType == "urgent" }
                // 普通指纹数
                normalKeyCount = allKeyCount - urgentKeyCount

                postState { it.copy(loading = false, list = fingerprintList, error = error) }
            } catch (e: Throwable) {
                // On any exception the list is cleared, but the counts keep their previous values.
                val realError = e.toUseCaseError()
                Logger.error("Keypad fingerList", realError)
                postState { it.copy(loading = false, list = emptyList(), error = realError) }
            }
        }
    }
}
