/*
 * Asks the account service to remove the given device from the account, and returns the response
 * body when the call succeeds.
 */
package com.valvodor.user.accountthrough.vm

import com.valvodor.user.accountthrough.bean.QuitReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException

internal suspend fun AccountViewModel.quitDevice(deviceId: String): Any? {
    val response = AccountReq.quitDevice(QuitReq(deviceId))
    if (response.isSuccessBiz()) {
        return response.body
    } else {
        // Any other result is thrown as a NetException with the status code, so callers must catch
        // it.
        throw NetException(response.statusCode, getErrorMessage(response.statusCode))
    }
}
