/*
 * Pairs an optional error with optional data, and counts the result as a success whenever the
 * error is null.
 */
package com.valvodor.devicemodel.core.request

/**
 * @Description: 通信结果
 */
class CommunicationResult<T>(val error: WoDeviceServiceError?, val data: T?) {

    val isSuccess
        get() = error == null

    companion object {
        const val result = "0"
        const val resultSuccess = 1
        const val resultFail = 0
    }
}
