/*
 * Loads a keypad's NFC keys for a page and fetches a separate NFC copy list on demand, both inside
 * launchIO. loadData requests the key list with type "nfc" and publishes loading, the list and any
 * error through PageState. getCopyList returns a new LiveData straight away and fills it later.
 * Both methods share the loading flag in PageState.
 */
package com.valvodor.device.impl.keypad.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.usecase.KeypadGetDeviceKeyListCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetNFCListCase
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadNFCListViewModel : BaseViewModel<KeypadNFCListViewModel.PageState>() {
    data class PageState(
        val loading: Boolean = false,
        val list: List<KeypadDeviceKey> = emptyList(),
        val error: UseCaseError? = null
    )

    private val getDeviceKeyListCase = KeypadGetDeviceKeyListCase()
    private val getCopyListCase = KeypadGetNFCListCase()

    override fun defaultState() = PageState()

    fun loadData(keypadMac: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val res =
                    getDeviceKeyListCase.execute(
                        KeypadDeviceKeyListReq(keypadMac, "nfc")
                    )
                // error stays null unless the list is empty, so a successful non-empty load clears
                // any error from an earlier call.
                var error: UseCaseError? = null
                // An empty NFC list is reported to the page as an error state
                if (res.nfcList.isEmpty()) {
                    error = ApiError(-6, "empty")
                }
                postState { it.copy(loading = false, list = res.nfcList, error = error) }
            } catch (e: Throwable) {
                val error = e.toUseCaseError()
                Logger.error("Keypad NFCList", error)
                // The list is reset to empty, so keys from an earlier successful load are not
                // shown beside the error.
                postState { it.copy(loading = false, list = emptyList(), error = error) }
            }
        }
    }

    fun getCopyList(keypadMac: String): LiveData<List<KeypadNFCInfo>> {
        // Each call creates its own LiveData, so observers of an earlier call's result never
        // receive this call's list.
        val nfcList = MutableLiveData<List<KeypadNFCInfo>>()
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val list = getCopyListCase.execute(keypadMac)
                nfcList.postValue(list)
                postState { it.copy(loading = false) }
            } catch (e: Throwable) {
                Logger.error("Keypad getCopyList", e)
                // Failure still posts a value, an empty list, so the caller's observer always gets
                // an emission.
                nfcList.postValue(emptyList())
                postState { it.copy(loading = false) }
            }
        }
        // This returns before the request finishes, and the list arrives later through postValue.
        return nfcList
    }
}
