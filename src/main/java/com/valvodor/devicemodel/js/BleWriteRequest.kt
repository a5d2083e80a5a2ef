package com.valvodor.devicemodel.js

import com.valvodor.devicemodel.compatibility.communication.BleRWCompat
import kotlin.Pair

/**
 * Writes to the device and maps the result to reply data and a result code.
 */
class BleWriteRequest constructor(
    private val deviceMac: String,
    private val byteArray: ByteArray,
    private val timeout: Int,
    private val encrypt: Boolean,
    private val executor: JSExecutor
) {

    suspend operator fun invoke(): Pair<ByteArray, Int> {
        val writeResult = BleRWCompat.write(deviceMac, byteArray, timeout, encrypt)
        // A null error means success, so the reply is paired with the executor's success code. On
        // error, an empty reply carries the error's own code.
        return if (writeResult.error == null) {
            val res = executor.successCode
            Pair(writeResult.data ?: byteArrayOf(), res)
        } else {
            Pair(byteArrayOf(), writeResult.error.code)
        }
    }

}
