/*
 * Sends only locale and subscribe through the userInfoUpdate request, leaving other fields unset.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.UserInfoUpdateReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.userInfoSubscribe(locale: String?, subscribe: String?) = flow {
    val result = AccountReq.userInfoUpdate(
        UserInfoUpdateReq(
            locale = locale,
            subscribe = subscribe
        )
    )
    if (!result.isSuccessBiz()) {
        throw NetException(result.statusCode, getErrorMessage(result.statusCode))
    }
    // The response body is dropped, so collectors receive only a success flag.
    emit(true)
}
