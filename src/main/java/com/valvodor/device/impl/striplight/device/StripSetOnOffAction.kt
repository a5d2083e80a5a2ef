/*
 * Queries the strip with a fixed header and stores three fields of its reply in the device's run
 * data. invokeSync wraps the header and a random serial into an MQTT command and passes both forms
 * to DeviceController.sendCmdSync. Of its arguments, only cmdType affects the command.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class StripSetOnOffAction(device: WoStripDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val header = byteArrayOf(
            0x57, 0x0f, 0x49, 0x01, 0x03
        )
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd: ByteArray =
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(), device.devType,
                sn, true, header
            )

        val result: CmdResult = DeviceController.sendCmdSync(
            device as IDevice, header, mqttCmd, sn, cmdType
        )
        // Run data is written only on success, and the reply must then hold at least 11 bytes for
        // the reads below.
        if (result.success) {
            // Bit 7 of reply byte 1 is the switch flag: 0x85 gives true and 0x05 gives false.
            device.setRunBoolValue(
                RunDataType.WO_STRIP_SWITCH_STATUS,
                (result.reply[1].toInt() and (1 shl 7)) == (1 shl 7)
            )
            // Masking with 0xff reads the byte as unsigned, so a signed -56 becomes level 200.
            device.setRunIntValue(
                RunDataType.WO_STRIP_LIGHT_LEVEL,
                result.reply[2].toInt() and 0xff
            )
            device.setRunIntValue(
                RunDataType.WO_STRIP_LIGHT_MODE,
                result.reply[10].toInt() and 0xff
            )
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
