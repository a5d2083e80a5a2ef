/*
 * Sends one fixed brightness command to the strip whose last byte is the level already held in the
 * device's run data, and on success copies the device's reported state back into that run data.
 * The caller only learns success or failure, while the switch state, level and mode taken from the
 * reply stay on curDevice for other code to read.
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

class StripLevelAction(private val curDevice: WoStripDevice) : IAction(curDevice) {
    private val TAG = StripLevelAction::class.simpleName

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = byteArrayOf(
            0x57,
            0x0f,
            0x49,
            0x01,
            0x14,
            curDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
                .toByte()
        )
        val ran = HexUtil.getRandomBase62Bytes()
        val uniCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, ran, true, cmd)

        val result = DeviceController.sendCmdSync(device as IDevice, cmd, uniCmd, ran, cmdType)
        if (result.success) {
            curDevice.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, true)
            // Masking with 0xff reads the signed reply byte as 0 to 255, so a byte of -56 becomes
            // a level of 200; the mode at index 10 is read the same way.
            val lightLevel = (result.reply[2].toInt() and 0xff)
            curDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, lightLevel)
            val lightMode = (result.reply[10].toInt() and 0xff)
            curDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, lightMode)
        }
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        return Pair(result.success, 0)
    }
}
