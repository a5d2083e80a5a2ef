/*
 * Asks a BLE device for random bytes and returns them to JS as a map holding a "random" array of
 * ints, rejecting with code "100" on failure or empty data; being a suspend function, it must run
 * inside a coroutine.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.devicemodel.compatibility.communication.BleRWCompat

internal suspend fun ctrGetRandomTask(deviceMac: String, keyId: Int, promise: Promise) {
    // keyId keeps only its low 8 bits, so 300 is sent as 44.
    val result = BleRWCompat.ctrGetRandom(deviceMac, keyId.toByte())
    Logger.d("ctrGetRandom---result isSuccess:" + result.isSuccess + " result data:" + result.getOrNull()?.toHex())
    if (result.isSuccess) {
        val bytes= if (result.isFailure) ByteArray(0) else result.getOrThrow()
        if (bytes.isNotEmpty()) {
            val array = Arguments.createArray().apply {
                // Bytes are signed, so 0xFF reaches JS as -1 and every value lies between -128 and
                // 127.
                bytes.forEach { it->
                    this.pushInt(it.toInt())
                }
            }
            Arguments.createMap().apply {
                this.putArray("random", array)
            }.let {
                promise.resolve(it)
            }
        } else {
            promise.reject("100", "deviceMac:$deviceMac keyId:$keyId CRT获取随机数错误 获取数据为空")
        }
    } else {
        promise.reject("100", "deviceMac:$deviceMac keyId:$keyId CRT获取随机数错误")
    }
}
