/*
 * Wraps a plain command in an encrypted frame, sends it and decrypts the reply. write calls
 * writeCmd, which takes a key id and key from keyGetter and a random from the local store or
 * randomGetter, then encrypts the payload with cipher and sends it through onWriteCmd. A
 * successful reply is decrypted with the same key and random. Subclasses may swap the protected
 * helpers or override onWriteCmd.
 */
package com.valvodor.device.protocol.security.base

import com.valvodor.common.logger.Logger
import com.valvodor.common.logger.LoggerUtils
import com.valvodor.common.util.toHex
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.protocol.security.IDeviceCipher
import com.valvodor.device.protocol.security.IDeviceEncryptMacGetter
import com.valvodor.device.protocol.security.IDeviceKeyGetter
import com.valvodor.device.protocol.security.IDeviceRandomGetter
import com.valvodor.device.protocol.security.IDeviceSecurityWriter

open class DeviceSecurityWriter : IDeviceSecurityWriter {

    protected var cipher: IDeviceCipher = DeviceCTRCipher

    protected var randomGetter: IDeviceRandomGetter = DeviceRandomGetter()

    protected var encryptMacGetter: IDeviceEncryptMacGetter = DeviceEncryptMacGetter()

    protected var keyGetter: IDeviceKeyGetter = DeviceKeyGetter()

    /**
     * Chooses the CmdConnectType per device, which is passed to randomGetter and onWriteCmd.
     */
    var connectStrategy: ConnectStrategy = ConnectStrategy.BLE_ONLY

    override suspend fun write(device: PhysicalDevice, cmd: ByteArray): CmdResult {
        val json = writeCmd(device, cmd)
        return when (json.statusCode()) {
            // 密钥或随机数失效时清除本地缓存后重试一次
            4, 5, 9, 13 -> {
                DeviceKeyStore.deleteKey(device.uniqueId())
                DeviceRandomStore.deleteRandom(device.uniqueId())
                writeCmd(device, cmd)
            }

            else -> json
        }
    }

    /**
     * cmd[0] is the command id and the rest is the payload; an empty cmd throws here.
     */
    private suspend fun writeCmd(device: PhysicalDevice, cmd: ByteArray): CmdResult {
        // 处理data
        //   原始数据  命令id  data
        val bleCId = cmd[0].toInt()
        val data = cmd.copyOfRange(1, cmd.size)
        val keyResult = keyGetter.getKey(device)
        val id = keyResult.first
        val key = keyResult.second
        val sendType = connectStrategy.getConnectType(device)
        val random = getRandom(device, id, sendType)
        val crypto = cipher.encrypt(key, random, data)
        // 最终结果
        val newCmd = byteArrayOf(bleCId.toByte(), id.toByte(), random[0], random[1]) + crypto
        LoggerUtils.logMap["bleCompat"] = cmd.toHex()
        Logger.d("发送指令", "蓝牙写入数据：" + "mac: ${device.deviceMac} " + "原始data:${cmd.toHex()}" + "---" + "加密data:${newCmd.toHex()}")
        val result = onWriteCmd(device, newCmd, sendType)
        return when {
            result.isSuccess() -> {
                val statusCode = result.statusCode()
                val reply = result.reply

                // 处理回复：跳过前 4 字节后解密
                val replyData = reply.sliceArray(4 until reply.size)
                val rm = cipher.decrypt(key, random, replyData)
                // 返回结果仍然带上返回码
                val realRm = byteArrayOf(statusCode.toByte()) + rm
                // Cleared only on success; a failed send leaves the last command logged.
                LoggerUtils.logMap["bleCompat"] = ""
                Logger.d("指令返回", "蓝牙收到回复：" + "mac: ${device.deviceMac} " + "原始data:${realRm.toHex()}" + "---" + "加密data:${reply.toHex()}")
                CmdResult(true, realRm, result.sendType)
            }

            else -> {
                result
            }
        }
    }

    private suspend fun getRandom(device: PhysicalDevice, id: Int, sendType: CmdConnectType): ByteArray {
        // A cached random for this device and key id wins; a new one is requested only when it is
        // null.
        val localRandom = DeviceRandomStore.getRandom(device.uniqueId(), id)
        if (localRandom != null) {
            return localRandom
        }
        return randomGetter.getRandom(device, id, sendType)
    }

    /**
     * The default sends over BLE and ignores sendType; overrides can use it.
     */
    protected open suspend fun onWriteCmd(
        device: PhysicalDevice,
        cmd: ByteArray,
        sendType: CmdConnectType,
    ): CmdResult {
        return DeviceController.sendBleCmdSync(device, cmd)
    }
}
