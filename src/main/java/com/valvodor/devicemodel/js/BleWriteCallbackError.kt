package com.valvodor.devicemodel.js

import com.valvodor.common.util.toHex

/**
 * Logs a BLE write job that ended with an error.
 */
class BleWriteCallbackError constructor(
    private val executor: JSExecutor,
    private val deviceMac: String,
    private val byteArray: ByteArray
) {
    operator fun invoke(err: Throwable?) {
        // A null value means the job ended normally, so nothing is printed or logged.
        if (err != null) {
            err.printStackTrace()
            executor.log("JS调用蓝牙写入 异常结束 deviceMac:$deviceMac 写入数据：${byteArray.toHex()} invokeOnCompletion err:${err.message}")
        }
    }
}
