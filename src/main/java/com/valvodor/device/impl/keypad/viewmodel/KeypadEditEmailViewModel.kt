/*
 * Manages a keypad's email list. Each public method starts a background job with launchIO, calls
 * one use case for the given keypad MAC, and reports the outcome through a single State. Every job
 * first posts loading=true. On success it posts loading=false with its result; on any Throwable it
 * logs the error and stores the converted UseCaseError. getEmailList fills the list, and addEmail
 * and deleteEmail then edit it locally rather than fetching it again, so without an earlier load,
 * additions start from the empty default list.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.keypad.data.KeypadAddEmailReq
import com.valvodor.device.impl.keypad.data.KeypadDeleteEmailReq
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo
import com.valvodor.device.impl.keypad.data.KeypadSendEmailCodeReq
import com.valvodor.device.impl.keypad.usecase.KeypadAddEmailCase
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteEmailCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetEmailListCase
import com.valvodor.device.impl.keypad.usecase.KeypadSendEmailCodeCase
import com.valvodor.device.impl.keypad.usecase.KeypadValidateEmailCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel

class KeypadEditEmailViewModel : BaseViewModel<KeypadEditEmailViewModel.State>() {

    /**
     * No success path resets error, so an error from an earlier call stays in state after a later
     * success.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val emailList: List<KeypadEmailInfo> = emptyList(),
        val addSuccess: Boolean = false,
        val deleteSuccess: Boolean = false,
        val sendSuccess: Boolean = false,
    )

    private val getEmailListCase = KeypadGetEmailListCase()
    private val addEmailCase = KeypadAddEmailCase()
    private val validateEmailCase = KeypadValidateEmailCase()
    private val deleteEmailCase = KeypadDeleteEmailCase()
    private val sendEmailCodeCase = KeypadSendEmailCodeCase()

    override fun defaultState() = State()

    fun getEmailList(keypadMac: String) {
        launchIO {
            try {
                postState { it.copy(loading = true) }
                val list = getEmailListCase.execute(keypadMac)
                postState { it.copy(loading = false, emailList = list) }
            } catch (e: Throwable) {
                Logger.error("Keypad getEmailList", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    fun addEmail(keypadMac: String, email: String, code: String) {
        launchIO {
            try {
                // Clearing addSuccess first means each successful add moves the flag from false to
                // true again, even right after an earlier success.
                postState { it.copy(loading = true, addSuccess = false) }
                addEmailCase.execute(KeypadAddEmailReq(keypadMac, email, code))
                // The second argument is true only when a non-empty code was supplied.
                val newEmail = KeypadEmailInfo(email, code.isNotEmpty())
                postState {
                    // The entry is appended without a duplicate check, so adding an email that is
                    // already listed gives two entries.
                    val newList = it.emailList.toMutableList().apply { add(newEmail) }
                    it.copy(loading = false, emailList = newList, addSuccess = true)
                }
            } catch (e: Throwable) {
                Logger.error("Keypad addEmail", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    fun deleteEmail(keypadMac: String, email: String) {
        launchIO {
            try {
                postState { it.copy(loading = true, deleteSuccess = false) }
                deleteEmailCase.execute(KeypadDeleteEmailReq(keypadMac, email))
                postState { state ->
                    state.copy(
                        loading = false,
                        emailList = state.emailList.filter { it.email != email },
                        deleteSuccess = true
                    )
                }
            } catch (e: Throwable) {
                Logger.error("Keypad deleteEmail", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    fun sendEmailCode(keypadMac: String, email: String) {
        launchIO {
            try {
                postState { it.copy(loading = true, sendSuccess = false) }
                sendEmailCodeCase.execute(KeypadSendEmailCodeReq(keypadMac, email))
                // The email list is left untouched here; only the sendSuccess flag reports the
                // result.
                postState { it.copy(loading = false, sendSuccess = true) }
            } catch (e: Throwable) {
                Logger.error("Keypad sendEmailCode", e)
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }
}
