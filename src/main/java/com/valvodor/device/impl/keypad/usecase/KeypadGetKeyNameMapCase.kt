/*
 * Fetches a keypad's key-name mapping. It simplifies the device MAC, wraps it in KeypadDeviceIdReq
 * and calls getKeypadKeyNameMap once, with no retry.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadKeyNameResp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取 key 名称映射的 case
 */
class KeypadGetKeyNameMapCase : UseCase<String, KeypadKeyNameResp> {
    override suspend fun execute(input: String): KeypadKeyNameResp {
        val deviceId = DeviceController.simplifyMac(input)
        val data = KeypadDeviceIdReq(deviceId)
        val result = DeviceRepo.getKeypadKeyNameMap(data)
        // A failed business status raises ApiError with the server's code and message instead of
        // returning a partial body.
        if (!result.isSuccessBiz()) throw ApiError(result.statusCode, result.message)
        return result.body
    }
}
