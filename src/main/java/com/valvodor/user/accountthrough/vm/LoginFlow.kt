/*
 * Builds a LoginReq from the email and password and calls AccountReq.login when the flow is
 * collected. It emits the login response body, or throws a NetException with the status code.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.LoginReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.loginFlow(email: String, password: String) = flow {
    val req = LoginReq(email, password)
    val result = AccountReq.login(req)
    if (result.isSuccessBiz()) {
        emit(result.body)
    } else {
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
