/*
 * Emits true only when the inactive-status call succeeds and body.enable is set; any other outcome
 * throws a NetException.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.InactiveStatusReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.inactiveStatusFlow(statusReq: InactiveStatusReq) = flow {
    val result = AccountReq.inactiveStatus(statusReq)
    if (result.isSuccessBiz()) {
        if (result.body.enable) {
            emit(true)
        } else {
            throw NetException(2111, result.message)
        }
    } else {
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
