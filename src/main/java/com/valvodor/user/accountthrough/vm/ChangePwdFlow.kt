/*
 * Builds a ResetPasswordReq from the credentials and verification code and sends it through
 * AccountReq.changePwd only when the flow is collected. It emits true on success.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.ResetPasswordReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.changePwdFlow(
    username: String,
    oldPassword: String,
    newPassword: String,
    verifyType: ChangePwdVerifyType,
    code: String
) = flow {
    val req = ResetPasswordReq(username, oldPassword, newPassword, verifyType.type, code)
    val result = AccountReq.changePwd(req)
    if (result.isSuccessBiz()) {
        emit(true)
    } else {
        // Failure ends the flow with a NetException carrying the status code and the
        // getErrorMessage text, so collectors must catch it.
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
