/*
 * Fetches the keypad name data as a KeypadNameResp. It simplifies the MAC, queries
 * getKeypadNameMap once and throws ApiError on a business failure.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadNameResp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadGetKeyNameMap2Case : UseCase<String, KeypadNameResp> {
    override suspend fun execute(input: String): KeypadNameResp {
        val deviceId = DeviceController.simplifyMac(input)
        val data = KeypadDeviceIdReq(deviceId)
        val result = DeviceRepo.getKeypadNameMap(data)
        if (!result.isSuccessBiz()) throw ApiError(result.statusCode, result.message)
        // The body is returned as-is, with no cast or field extraction.
        return result.body
    }
}
