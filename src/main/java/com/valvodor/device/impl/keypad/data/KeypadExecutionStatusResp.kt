/*
 * Turns password, NFC and fingerprint status codes from fixed positions of the reply data into
 * yes/no checks; the fingerprint count also selects a step-error field at position 4.
 */
package com.valvodor.device.impl.keypad.data

class KeypadExecutionStatusResp(data: ByteArray) : KeypadCmdResp(data) {
    val passwordStatus = getInt(1)
    val nfcStatus = getInt(2)

    val fingerPrintTime = getInt(3).shr(4) // 采集次数
    val fingerPrintStatus = getByte(3).toInt().and(0x0f) // 指纹采集状态

    fun isFingerIdle() = fingerPrintStatus == 0
    fun isFingerSucc() = fingerPrintStatus == 1
    fun isFingerError() = fingerPrintStatus == 2
    fun isFingerExist() = fingerPrintStatus == 3
    fun isFingerTimeout() = fingerPrintStatus == 4

    val isFingerStepError: Boolean // 采集步骤错误
        get() {
            // Byte 4 holds four two-bit fields, one per collection count from 0 to 3; for example
            // count 2 with byte 0x30 gives (0x30 and 0x30) shr 4 = 3, a step error, while counts
            // above 3 give 0.
            val v = when (fingerPrintTime) {
                0 -> getByte(4).toInt().and(0x3)
                1 -> getByte(4).toInt().and(0xC).shr(2)
                2 -> getByte(4).toInt().and(0x30).shr(4)
                3 -> getByte(4).toInt().and(0xC0).shr(6)
                else -> 0
            }
            return v == 3
        }

    fun isPassIdle() = passwordStatus == 0
    fun isPassSuccess() = passwordStatus == 1
    fun isPassError() = passwordStatus == 2

    fun isNFCIdle() = nfcStatus == 0
    fun isNFCError() = nfcStatus == 2
    fun isNFCSuccess() = nfcStatus == 1
    fun isNFCExist() = nfcStatus == 3
    fun isNFCTimeout() = nfcStatus == 4
}
