/*
 * Performs a third-party login as a cold flow that emits the response body once, or throws
 * NetException with the status code and the message getErrorMessage gives for it.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.ThirdLoginReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.thirdLogin(thirdLoginReq: ThirdLoginReq) = flow {
    val result = AccountReq.thirdLogin(thirdLoginReq)
    if (!result.isSuccessBiz()) {
        throw NetException(result.statusCode, getErrorMessage(result.statusCode))
    }
    val body = result.body
    emit(body)
}
