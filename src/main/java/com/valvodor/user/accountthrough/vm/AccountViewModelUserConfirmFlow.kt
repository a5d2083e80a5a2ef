/*
 * Sends the username and code as a UserConfirmReq; the flow emits the response body on business
 * success, otherwise it throws NetException with getErrorMessage's text for the status.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.UserConfirmReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.userConfirm(username: String, code: String) = flow {
    val result = AccountReq.userConfirm(UserConfirmReq(username, code))
    if (!result.isSuccessBiz()) {
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
    val body = result.body
    emit(body)
}
