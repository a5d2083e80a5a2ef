/*
 * Checks an email's format locally and then asks the server whether that account exists, giving a
 * cold flow that emits true on success and otherwise fails with a NetException holding a status
 * code.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.AccountExitReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.utils.TextValidUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AccountViewModel.validateEmail(email: String): Flow<Boolean> = flow<Boolean> {
    val isEmail = TextValidUtils.validEmail(email)
    if (!isEmail) {
        // A malformed address fails the flow before any request is sent.
        throw NetException(2112, "invalid email")
    }
    val bean = AccountExitReq(email)
    val resp = AccountReq.accountExist(bean)
    if (resp.isSuccessBiz()) {
        emit(true)
    } else {
        throw NetException(resp.statusCode, getErrorMessage(resp.statusCode))
    }
}
