/*
 * Wraps the bind-status request for the given ShopifyInfoReq in a cold flow. The flow emits the
 * response body on success and otherwise fails with a NetException.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.ShopifyInfoReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.getBindStatueFlow(deviceType: ShopifyInfoReq?) = flow {
    val result = AccountReq.getBindStatue(deviceType)
    if (result.isSuccessBiz()) {
        emit(result.body)
    } else {
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
