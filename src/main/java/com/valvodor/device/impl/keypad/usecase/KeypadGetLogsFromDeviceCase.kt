/*
 * Sets a base time on a keypad, then pulls log records one by one through KeypadSecurityCase and
 * maps them to KeypadLogEntity items keyed by the simplified MAC. Reading stops at the first reply
 * that fails, throws or is all zero, so the list can hold fewer than count entries.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadLogResp
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.subArray

class KeypadGetLogsFromDeviceCase(
    private val securityCase: KeypadSecurityCase
) : UseCase<KeypadGetLogsCase.Params, List<KeypadLogEntity>> {
    override suspend fun execute(input: KeypadGetLogsCase.Params): List<KeypadLogEntity> {
        val logs: MutableList<KeypadLogEntity> = ArrayList()
        val deviceId = DeviceController.simplifyMac(input.device.uniqueId())
        // Milliseconds become whole seconds, truncated to Int; for example, 12345678 becomes
        // 12345.
        val baseTimestamp = (input.time / 1000).toInt()
        val device = input.device
        // No read is attempted unless the base time is accepted; a refusal or exception yields an
        // empty list.
        if (!setBaseTime(device, baseTimestamp)) {
            return logs
        }
        for (i in 0 until input.count) {
            val resp = readLog(device) ?: break
            // all-0xFF entries are placeholders, not real log records
            if (resp.act == 0xFF && resp.src == 0xFF && resp.value == 0xFF) {
                continue
            }
            logs.add(resp.toLogEntity(deviceId))
        }
        return logs
    }

    private suspend fun setBaseTime(device: IDevice, baseTimestamp: Int): Boolean {
        return try {
            // This header differs from the read command only in its last byte, and the four
            // timestamp bytes follow it.
            val body = byteArrayOf(0x57.toByte(),0x00, 0x14, 0x01) + HexUtil.intToBytes(baseTimestamp)
            val ret = securityCase.execute(KeypadSecurityCase.Params(device, body))
            ret.isSuccess()
        } catch (e: Throwable) {
            Logger.error("Keypad setLogBaseTime", e)
            false
        }
    }


    private suspend fun readLog(device: IDevice): KeypadLogResp? {
        try {
            val body = byteArrayOf(0x57.toByte(),0x00, 0x14, 0x03)
            val ret = securityCase.execute(KeypadSecurityCase.Params(device, body))
            // If the bytes from index 3 on are all zero or absent, the reply counts as no record,
            // which ends the loop in execute.
            if (ret.isSuccess() && !isEmpty(ret.reply.subArray(3, ret.reply.size))) {
                return KeypadLogResp(ret.reply)
            }
        } catch (e: Throwable) {
            Logger.error("Keypad readLog", e)
        }
        return null
    }
    private fun isEmpty(data: ByteArray): Boolean {
        for (b in data) {
            if (b != 0.toByte()) return false
        }
        return true
    }
}
