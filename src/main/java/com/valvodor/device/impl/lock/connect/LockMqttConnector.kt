/*
 * Sends lock commands over MQTT and keeps one shared connector bound to a single device at a time.
 * getInstance reuses the cached connector while the MAC matches; otherwise it destroys it and
 * builds a new one, running init before useUserKey. write may refresh the user key and encrypt the
 * payload. It then sends the hex payload in an "ACTM" text frame tagged with a random sequence
 * number and the short MAC. From the reply it drops the first 12 hex characters after the colon
 * and decrypts the rest. Notification setup is a no-op, and teardown only clears the current
 * device.
 */
package com.valvodor.device.impl.lock.connect

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.CmdGenerator

class LockMqttConnector: LockConnector() {

    companion object {
        private var instance: LockMqttConnector? = null
        suspend fun getInstance(physicalDevice: PhysicalDevice): LockMqttConnector {
            instance?.let {
                if (physicalDevice.deviceMac == it.currentDevice?.deviceMac) {
                    return it
                } else {
                    it.destroy()
                }
            }
            instance = LockMqttConnector()
            instance!!.init(physicalDevice)
            instance!!.useUserKey()
            return instance!!
        }
    }

    var refreshUserKey = true

    override suspend fun init(physicalDevice: PhysicalDevice): Boolean {
        currentDevice = physicalDevice
        return true
    }

    override suspend fun setNotify(enable: Boolean, isGroup: Boolean): Boolean {
        return true
    }

    override fun destroy() {
        currentDevice = null
    }

    override suspend fun destroySync() {
        destroy()
    }

    override suspend fun getCkRandom(keyId: Byte): ByteArray {
        val res = write(CmdGenerator.lockCkRandom(keyId), false)
        // Returns the 16 bytes at indices 4 to 19 of the unencrypted reply.
        return res.reply.sliceArray(4..19)
    }

    override suspend fun useMasterKey(allowRepeated: Boolean): Triple<LockMKResp, String, Int> = throw RuntimeException("Not Support")

    override suspend fun write(bytes: ByteArray, encrypt: Boolean): CmdResult {
        // While refreshUserKey is true, every encrypted write reruns useUserKey first and fails
        // without sending if that returns false.
        if (encrypt && refreshUserKey) {
            if (!useUserKey()) return CmdResult(false, byteArrayOf(), CmdConnectType.CMD_MQTT)
        }
        val sn = HexUtil.getRandomBase62Bytes()
        val hex = (if (encrypt) encrypt(bytes) else bytes).toHex()
        currentDevice ?: return CmdResult(false, byteArrayOf(), CmdConnectType.CMD_MQTT)
        val res = DeviceController.sendMqttCmdSync(currentDevice as IDevice, "ACTM $sn ${DeviceController.simplifyMac(currentDevice!!.deviceMac)}$hex".toByteArray(Charsets.UTF_8), sn)
        val list = String(res.reply, Charsets.UTF_8).split(":")
        // The reply must split into exactly two parts on the colon. For "x:" plus 12 prefix
        // characters plus "0A0B", the body becomes bytes 0A 0B.
        if (list.size != 2 || list[1].length <= 12) return CmdResult(false, byteArrayOf(), res.sendType)
        var body = HexUtil.hexToBytes(list[1].substring(12))
        if (encrypt) body = decrypt(body)
        return CmdResult(res.success, body, res.sendType)
    }
}
