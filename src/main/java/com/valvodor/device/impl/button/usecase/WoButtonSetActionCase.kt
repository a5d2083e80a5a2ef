package com.valvodor.device.impl.button.usecase

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class WoButtonSetActionCase : UseCase<WoButtonSetActionCase.Params, Unit> {

    companion object{
        const val METHOD_ENCRYPT = 2
    }

    /**
     * @property woButton The WoButtonDevice instance to which the action will be set.
     * @property targetMac The MAC address of the target device.
     * @property deviceType The device type of the target device.
     * @property actionCmd The action command to be sent to the target device.
     * @property index The action index sent in each command packet.
     * @property method The transfer method; with [METHOD_ENCRYPT] the key id is sent before the action command.
     * @property keyId The key id, only sent when [method] is [METHOD_ENCRYPT].
     */
    class Params(
        val woButton: WoButtonDevice,
        val index: Int,
        val targetMac: String,
        val deviceType: Byte,
        val actionCmd: ByteArray,
        val method: Int = 1,
        val keyId: Int = -1,
        )

    override suspend fun execute(input: Params) {
        val bleDevice = input.woButton.device
        val targetMac = DeviceController.simplifyMac(input.targetMac)
        val targetMacHex = HexUtil.hexToBytes(targetMac)
        val method = input.method.toByte()
        val action = input.deviceType
        val target = input.actionCmd
        val index = input.index.toByte()
        val keyId = input.keyId.toByte()
        var cmd = if (input.method == METHOD_ENCRYPT) {
            // Encrypted form: the device type gets its high bit set and one key-id byte is
            // inserted. Only the low 8 bits of keyId are kept.
            byteArrayOf((action.toInt() or 0x80.toByte().toInt()).toByte(), keyId, *target)
        } else {
            byteArrayOf(action, *target)
        }
        val defaultTransNumEnc = 5
        val defaultTransNum = 8
        /**
         * Command bytes per packet: 5 when the button is encrypted, 8 otherwise.
         */
        val transNum = if (input.woButton.isEncrypt) defaultTransNumEnc else defaultTransNum
        val commandLength = cmd.size
        /**
         * Ceiling division; for example, 10 bytes in 8-byte chunks gives 2 packets of 8 and 2
         * bytes. cmd always holds the type byte, so there is at least one packet.
         */
        val totalCmdNum = if (commandLength % transNum == 0) {
            commandLength / transNum
        } else {
            commandLength / transNum + 1
        }
        val cmds = mutableListOf<ByteArray>()
        for (i in 0 until totalCmdNum) {
            val current = if (i == totalCmdNum - 1)
                cmd.copyOfRange(i * transNum, commandLength) else cmd.copyOfRange(i * transNum, (i + 1) * transNum)
            // The high nibble is the packet count and the low nibble is the packet number. The 2nd
            // of 3 packets gives 0x31. Each nibble holds 0 to 15.
            val cmdIndex = (i or (totalCmdNum shl 4)).toByte()
            // Header, method, index, packet count/number, target MAC, then this chunk of the command
            cmds.add(byteArrayOf(0x57, 0x6, 0x2, method, index, cmdIndex, *targetMacHex, *current))
        }
        /**
         * Packets are written in order. The first failed write throws BleError with its status
         * code, and later packets are not sent.
         */
        cmds.forEach {
            WoButtonSecurityWriter.write(bleDevice, it).let { result->
                require(result.isSuccess()) {
                    throw BleError(result.statusCode(), "WoButtonSetActionCase error")
                }
            }
        }

    }
}
