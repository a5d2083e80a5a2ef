/*
 * Loads a keypad's password-type keys and exposes them as page state with loading and error
 * fields. loadData works on launchIO: it flags loading, runs the list use case, then posts the
 * result. An empty list is posted together with an error, and any thrown failure is converted,
 * logged and clears the list.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListResp
import com.valvodor.device.impl.keypad.usecase.KeypadGetDeviceKeyListCase
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadPasswordListViewModel : BaseViewModel<KeypadPasswordListViewModel.PageState>() {
    data class PageState(
        val loading: Boolean = false,
        val list: List<KeypadDeviceKey> = emptyList(),
        val error: UseCaseError? = null
    )

    override fun defaultState(): PageState {
        return PageState()
    }

    /**
     * One use case instance serves every loadData call of this view model.
     */
    private val getDeviceKeyListCase = KeypadGetDeviceKeyListCase()

    fun loadData(keypadMac: String) {
        launchIO {
            try {
                // Only loading changes here, so any earlier list and error stay visible until the
                // response is posted.
                postState {
                    it.copy(loading = true)
                }
                val req = KeypadDeviceKeyListReq(keypadMac, "password")
                val resp: KeypadDeviceKeyListResp = getDeviceKeyListCase.execute(req)
                var error: UseCaseError? = null
                // An empty result still posts the empty list, but with error code -6 beside it.
                if (resp.passwordList.isEmpty()) {
                    error = ApiError(-6, "empty")
                }
                postState {
                    it.copy(loading = false, list = resp.passwordList, error = error)
                }
            } catch (e: Throwable) {
                // This converted error shadows the caught Throwable, and it is both logged and
                // stored in state.
                val e = e.toUseCaseError()
                Logger.error("Keypad passwordList", e)
                postState {
                    it.copy(loading = false, list = emptyList(), error = e)
                }
            }
        }
    }
}
