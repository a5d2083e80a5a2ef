/*
 * Stamps new keypad keys with the current time and the logged-in email, then registers them with
 * the server through DeviceRepo. The whole block runs inside RetryUtils.retry, so each attempt
 * recomputes the simplified device ID and the timestamp. A business result that is not a success
 * throws ApiError.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.UserUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadCreateDeviceKeyReq
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.utils.RetryUtils
import com.valvodor.device.impl.keypad.utils.toSecond
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadCreateDeviceKeyCase : UseCase<KeypadCreateDeviceKeyReq, List<KeypadDeviceKey>> {
    override suspend fun execute(input: KeypadCreateDeviceKeyReq ): List<KeypadDeviceKey> {
        return RetryUtils.retry(3, 500L) {
            val deviceID = DeviceController.simplifyMac(input.deviceID)
            val time = System.currentTimeMillis()
            val loginEmail = UserUtil.loginEmail
            val keyList = input.keyList.map {
                it.copy(
                    createTime = time,
                    creator = loginEmail,
                )
            }
            // Only the request copy has its start, end and create times passed through toSecond.
            // The returned keyList keeps its values as they were, with createTime in
            // System.currentTimeMillis units.
            val req = input.copy(deviceID = deviceID, keyList = convertTime(keyList))
            val rsp = DeviceRepo.createKeypadKey(req)
            if (!rsp.isSuccessBiz) {
                throw ApiError(rsp.statusCode, rsp.message)
            }
            keyList
        }
    }
    private fun convertTime(list: List<KeypadDeviceKey>) : List<KeypadDeviceKey> {
        return list.map {
            it.copy(
                startTime = it.startTime.toSecond(),
                endTime = it.endTime.toSecond(),
                createTime = it.createTime.toSecond(),
            )
        }
    }
}
