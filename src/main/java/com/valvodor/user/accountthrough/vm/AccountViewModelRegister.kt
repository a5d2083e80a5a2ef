/*
 * Registers a new account by email. It builds a RegisReq, sends it through AccountReq, and on
 * success saves the email under the registerSubscribe preference key before returning true.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.common.util.SpAccessor
import com.valvodor.user.accountthrough.bean.RegisRepType
import com.valvodor.user.accountthrough.bean.RegisReq
import com.valvodor.user.accountthrough.bean.RegisSubscribeType
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException

/**
 * 注册
 */
internal suspend fun AccountViewModel.register(
    email: String,
    password: String,
    code: String,
    subscribe: Boolean
): Boolean {
    // The subscribe flag decides which subscription type value is sent in the request.
    val subscribeType =
        if (subscribe) RegisSubscribeType.SUBSCRIBED else RegisSubscribeType.UNSUBSCRIBED
    val regisReq = RegisReq(
        RegisRepType.EMAIL.type,
        email,
        password,
        code,
        subscribeType.type,
        email
    )
    val response = AccountReq.register(regisReq)
    // This function never returns false: a failed call throws NetException instead.
    return if (response.isSuccessBiz()) {
        SpAccessor.put("registerSubscribe", email)
        true
    } else {
        throw NetException(response.statusCode, getErrorMessage(response.statusCode))
    }
}
