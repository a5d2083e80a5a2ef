/*
 * Turns a numeric action code into a fan command, sends it synchronously, and reads back the
 * reply. invokeSync builds the command bytes from values already stored on the WoFanDevice. It
 * wraps those bytes into an MQTT BCD command with a fresh command id and hands both forms to
 * DeviceController.sendCmdSync. parseReply then stores the raw reply on the device and returns a
 * success flag with a code of 0 or -1. Of invokeSync's parameters, only intValue is read.
 */
package com.valvodor.device.impl.fan.ui.action

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.fan.ui.bean.WoFanDevice
import com.valvodor.device.impl.fan.util.FanDelayUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

class FanAction constructor(device: WoFanDevice) : IAction(device) {

    /**
     * Typed as WoFanDevice so the fan-specific builders and state fields are reachable; parseReply
     * also writes resultByte here.
     */
    private var curDevice: WoFanDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        lateinit var cmd: ByteArray
        // Branches read the value already held on the device, such as mLightBrightness, not a
        // parameter, so that field must hold the wanted value before the call; only 110 and 111
        // pass fixed flags.
        when (intValue) {
            /* Wind mode */
            1 -> cmd = curDevice.setFanWindMode(curDevice.mWindMode == 1)
            2 -> cmd = curDevice.setFanWindMode(curDevice.mWindMode == 1)
            99 -> cmd = curDevice.setFanAllStatus()
            98 -> cmd = curDevice.readFanAllStatus()
            /* Light Brightness */
            116 -> cmd = curDevice.setFanLightBrightness(curDevice.mLightBrightness)
            /* Child lock */
            118 -> cmd = curDevice.setFanChildLock(curDevice.mChildLockOn)
            /* power on */
            119 -> cmd = curDevice.setFanPowerOffReturn(curDevice.isPowerOffReturn)
            /* DelayClose */
            122 -> cmd = curDevice.setFanDelayClose(curDevice.mDelayTimeStamp)
            /* SetRing */
            117 -> cmd = curDevice.setFanRing(curDevice.mRingPercent)
            /* Device Time */
            120 -> cmd =
                FanDelayUtil.newSetCommonTimeAndStoneREQPacket(FanDelayUtil.getCurrentUtcTimestamp(), FanDelayUtil.getTimeZone() + 12, "")
            /* SetDelayClear */
            121 -> cmd = curDevice.setFanDelayClear()
            /* Set Fan Shake trimming  **/
            110 -> cmd = curDevice.setFanShakeTrimming(true)
            111 -> cmd = curDevice.setFanShakeTrimming(false)
        }

        val commandId: String = HexUtil.getRandomBase62Bytes()
        // The controller gets both the raw bytes and the MQTT-wrapped copy; parseReply branches on
        // the route reported in result.sendType.
        val bcdResult = DeviceController.sendCmdSync(
            device as IDevice, cmd, MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType, commandId, true, cmd
            ), commandId, null
        )
        return parseReply(bcdResult)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        if (result.sendType == CmdConnectType.CMD_BLE) {
            // BLE replies go through BleMsgParser; on failure resultByte is left unchanged and the
            // code is -1.
            val success = BleMsgParser.checkReplySuccess(result.reply, result.success)
            return if (success) {
                curDevice.resultByte = result.reply
                Pair(success, 0)
            } else {
                Pair(false, -1)
            }
        } else {
            // The reply is decoded as text with the default charset only for the length check, so
            // the length counts characters, not bytes.
            val str = String(result.reply)
            if (str.length < 14) {
                return Pair(false, -1)
            }
            curDevice.resultByte = result.reply
            // Success comes from the first byte only, and the code is 0 either way: a 20-byte
            // reply starting 0x01 gives (true, 0), and one starting 0x00 gives (false, 0).
            return Pair(result.reply[0].toInt() == 1, 0)
        }
    }

}
