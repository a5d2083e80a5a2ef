/*
 * Sends a music-colour command built from curDevice.stripCommandStr, either whole over MQTT or
 * split into several BLE writes. For BLE the first 8 bytes act as a header, byte 6 gives the
 * number of colours, and byte 7 is rewritten as the starting colour index of each chunk.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator
import kotlin.math.min

class StripSetMusicColorAction(private val curDevice: WoStripDevice) : IAction(curDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val ran = HexUtil.getRandomBase62Bytes()
        var command = HexUtil.hexStringToByteArray(curDevice.stripCommandStr!!)
        if (command == null) {
            var result = CmdResult(false, "".toByteArray(), CmdConnectType.CMD_BLE)
            return parseReply(result)
        }
        var result = CmdResult(false, "".toByteArray(), CmdConnectType.CMD_BLE)
        // Any type other than CMD_BLE, including null, takes the MQTT path with its own random
        // token and sends the full command in a single call.
        if (cmdType != CmdConnectType.CMD_BLE) {
            val ran1 = HexUtil.getRandomBase62Bytes()
            val uniCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, ran1, true, command)
            result = DeviceController.sendCmdSync(device as IDevice, command, uniCmd, ran1, CmdConnectType.CMD_MQTT)
            return parseReply(result)
        }

        var part1 = command.copyOfRange(0, 8)
        val part2 = command.copyOfRange(8, command.size)

        // Over BLE the colour data goes out in chunks of 12 bytes (4 colours), each behind the 8-byte header
        val count = (command[6]-1)/4 + 1
        // count rounds the colour count up to groups of four, so 10 colours give (10-1)/4+1 = 3
        // chunks, with byte 7 set to 0, 4 and 8.
        for (index in 0 until count) {
            part1[7] =  (4 * index).toByte()
            val start = 12* index
            // The last chunk is cut at the end of the data, so 30 bytes of colour data go out as
            // chunks of 12, 12 and 6 bytes.
            val end = min(12*index+12, part2.size)
            val part3 = part2.copyOfRange(start, end)

            val cmd = ToolUtil.byteMerger(part1, part3)
            // A failed chunk stops the loop, and its result is returned.
            result = DeviceController.sendBleCmdSync(device as IDevice, cmd!!)
            if (!result.success) break
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
