/*
 * Sends the CodeReq through AccountReq.codeInactive on collection and emits only the verifyCode
 * from the response body, not the whole body.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.codeInactiveFlow(codeReq: CodeReq) = flow {
    val result = AccountReq.codeInactive(codeReq)
    if (result.isSuccessBiz()) {
        val verifyCode = result.body.verifyCode
        emit(verifyCode)
    } else {
        // Non-success results end the flow with a NetException instead of emitting anything.
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
