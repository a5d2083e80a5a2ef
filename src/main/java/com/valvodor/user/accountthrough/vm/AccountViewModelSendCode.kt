/*
 * Requests a verification code for an email over the chosen channel. It returns the response body
 * on success and throws NetException with the status code otherwise.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.bean.CodeReq
import com.valvodor.user.accountthrough.bean.PropertyChild
import com.valvodor.user.accountthrough.bean.RegisRepType
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException

/**
 * 发送验证码
 */
internal suspend fun AccountViewModel.sendCode(
    region: String,
    codeChannel: CodeRepChannel,
    email: String
): Any? {
    // An empty region sends no property (null) rather than a PropertyChild holding an empty
    // region.
    val propertyChild = if (region.isNotEmpty()) {
        PropertyChild(region)
    } else {
        null
    }
    // The account type is always the EMAIL type, whatever the channel is.
    val codeReq = CodeReq(codeChannel.channel, RegisRepType.EMAIL.type, email, property = propertyChild)
    val response = AccountReq.sendCode(codeReq)
    if (response.isSuccessBiz()) {
        return response.body
    } else {
        throw NetException(response.statusCode, getErrorMessage(response.statusCode))
    }
}
