/*
 * Fetches a keypad's password, fingerprint and NFC key lists, with time fields converted by
 * toMillis. execute simplifies the device ID once, then hands the request to RetryUtils.retry
 * (times 3, delay 500). Each attempt runs request, which throws ApiError on a business failure.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKeyListResp
import com.valvodor.device.impl.keypad.utils.RetryUtils
import com.valvodor.device.impl.keypad.utils.toMillis
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取 key 列表的 case
 */
class KeypadGetDeviceKeyListCase: UseCase<KeypadDeviceKeyListReq, KeypadDeviceKeyListResp> {
    override suspend fun execute(input: KeypadDeviceKeyListReq): KeypadDeviceKeyListResp {
        // The ID is simplified before the retry block, so every attempt sends the same normalized
        // deviceID.
        val req = input.copy(
            deviceID = DeviceController.simplifyMac(input.deviceID)
        )
        return RetryUtils.retry(times = 3, delay = 500) {
            request(req)
        }
    }

    // 请求网络
    private suspend fun request(input: KeypadDeviceKeyListReq): KeypadDeviceKeyListResp {
        val resp = DeviceRepo.getKeypadKeyList(input)
        // A failed business status becomes an ApiError with the server's code and message;
        // RetryUtils.retry decides whether another attempt follows.
        if (!resp.isSuccessBiz()) throw ApiError(resp.statusCode, resp.message)
        // The cast throws ClassCastException if the body is not a KeypadDeviceKeyListResp.
        val apiRet = resp.body as KeypadDeviceKeyListResp
        return KeypadDeviceKeyListResp(
            passwordList = apiRet.passwordList.convertTime(),
            fingerprintList = apiRet.fingerprintList.convertTime(),
            nfcList = apiRet.nfcList.convertTime()
        )
    }

    /**
     * Each key is copied with startTime, endTime and createTime passed through toMillis, and its
     * other fields are kept; an empty list maps to an empty list.
     */
    private fun List<KeypadDeviceKey>.convertTime() = map {
        it.copy(
            startTime = it.startTime.toMillis(),
            endTime = it.endTime.toMillis(),
            createTime = it.createTime.toMillis()
        )
    }
}
