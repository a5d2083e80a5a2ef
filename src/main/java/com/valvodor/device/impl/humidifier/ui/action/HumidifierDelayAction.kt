/*
 * Sends one timer command to the humidifier, chosen by intValue. Code 6 syncs the device clock to
 * the current UTC timestamp, 7 queries the delay, 8 sets a delay at the device's delayUtc with an
 * action parsed from stringValue, and 9 clears it with (0, null). The payload is wrapped in an
 * MQTT command with a fresh random sequence and sent through DeviceController. parseReply judges
 * the reply by the transport actually used.
 */
package com.valvodor.device.impl.humidifier.ui.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

import kotlin.Pair

class HumidifierDelayAction(device: WoHumidifierDevice) : IAction(device){
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        lateinit var cmd: ByteArray
        when(intValue){
            6 ->{
                //同步时间
                cmd = (device as WoHumidifierDevice).syncTimer(WoHumidifierUtil.getCurrentUtcTimestamp())
            }
            7 ->{
                //获取Delay
                cmd = (device as WoHumidifierDevice).getDelay()
            }
            8 ->{
                // stringValue must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException before anything is sent.
                cmd = (device as WoHumidifierDevice).setDelay(
                    (device as WoHumidifierDevice).delayUtc,(device as WoHumidifierDevice).action2Payload(Integer.parseInt(stringValue)))
            }
            9 ->{
                cmd = (device as WoHumidifierDevice).setDelay(0,null)
            }
        }

        val seq = HexUtil.getRandomBase62Bytes()
        val mqtt = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, seq, true, cmd)
        val result = DeviceController.sendCmdSync(device, cmd, mqtt, seq, cmdType)
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        // BLE replies give (true, 0) or (false, -1) from BleMsgParser; other transports are
        // checked below.
        if(result.sendType == CmdConnectType.CMD_BLE){
            val reply = BleMsgParser.checkReplySuccess(result.reply, result.success)
            return if (reply) {
                Pair(reply,0)
            } else {
                Pair(false,-1)
            }
        } else {
            // Kotlin decodes the bytes as UTF-8, so the length is counted in characters, not
            // bytes. A reply under 14 characters fails with (false, -1). Otherwise success means
            // the first byte is 0x01, with code 0 either way; e.g. a 20-byte reply starting 0x00
            // gives (false, 0).
            val string = String(result.reply)
            return if(string.length < 14){
                Pair(false,-1)
            }else{
                Pair(result.reply[0] == 0x01.toByte(),0)
            }
        }


    }
}
