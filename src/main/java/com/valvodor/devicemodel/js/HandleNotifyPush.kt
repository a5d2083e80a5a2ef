package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function

/**
 * Passes decrypted notify data to the JS function as an array of unsigned bytes.
 */
class HandleNotifyPush constructor(
    private val executor: JSExecutor,
    private val decryptData: ByteArray,
    private val function: V8Function
) {
    operator fun invoke() {
        val array = executor.jsEngine.newV8Array()
        val data = executor.jsEngine.newV8Array()
        data.apply {
            // Bytes are sent as unsigned values 0..255, so 0xFF arrives as 255, not -1.
            decryptData.forEach { byte ->
                push(byte.toUByte().toInt())
            }
        }
        array.push(data)
        executor.jsEngine.v8FunctionCall(function, array, false)
        // The nested array is closed before the outer one.
        data.close()
        array.close()
    }
}
