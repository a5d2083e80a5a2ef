/*
 * Requests the device URL for a device type and shopify value when collected and emits the
 * response body on success. On failure it logs the status code and then throws a NetException.
 */
package com.valvodor.user.accountthrough.vm

import android.util.Log
import com.valvodor.user.accountthrough.bean.ShopifyDeviceUrlReq
import com.valvodor.user.accountthrough.net.AccountReq
import com.valvodor.user.accountthrough.net.NetException
import kotlinx.coroutines.flow.flow

fun AccountViewModel.getDeviceUrlFlow(deviceType: String, shopify: String) = flow {
    val result = AccountReq.getDeviceUrl(ShopifyDeviceUrlReq(deviceType,shopify))
    if (result.isSuccessBiz()) {
        emit(result.body)
    } else {
        // The log runs before the throw, so it is written even when a collector catches the
        // exception.
        Log.d("shopifyNativeFragment", "getDeviceUrl error: statusCode = ${result.statusCode}, result.statusCode = ${result.statusCode}")
        throw NetException(
            result.statusCode,
            getErrorMessage(result.statusCode)
        )
    }
}
