/*
 * Returns the email list bound to a keypad. The MAC is simplified and wrapped in
 * KeypadDeviceIdReq, then the repository is queried once with no retry.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo
import com.valvodor.device.impl.keypad.data.KeypadEmailListResp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取邮箱列表
 */
class KeypadGetEmailListCase : UseCase<String, List<KeypadEmailInfo>> {
    override suspend fun execute(input: String): List<KeypadEmailInfo> {
        val deviceId = DeviceController.simplifyMac(input)
        val data = KeypadDeviceIdReq(deviceId)
        val result = DeviceRepo.getKeypadEmailList(data)
        if (!result.isSuccessBiz()) {
            // A failed business status surfaces as an ApiError carrying the server's status code
            // and message.
            throw ApiError(result.statusCode, result.message)
        }
        // The body must be a KeypadEmailListResp or the cast throws.
        return (result.body as KeypadEmailListResp).emailList
    }
}
