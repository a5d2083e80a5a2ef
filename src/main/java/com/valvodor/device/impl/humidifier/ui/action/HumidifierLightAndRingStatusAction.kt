/*
 * Sends one light or buzzer command, chosen by intValue. Codes 2 and 3 set brightness to 0 and
 * 100, and 4 and 5 call setRing with false and true. No local device state is changed here. The
 * payload is wrapped in an MQTT command with a fresh random sequence and sent through
 * DeviceController, and parseReply reads the reply by the transport that carried it.
 */
package com.valvodor.device.impl.humidifier.ui.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.util.getInt

import kotlin.Pair

class HumidifierLightAndRingStatusAction(device: WoHumidifierDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ):Pair<Boolean, Int>{

        lateinit var cmd: ByteArray
        when(intValue){
            2 ->{
                cmd = (device as WoHumidifierDevice).setLightBrightness(0)
            }
            3 ->{
                cmd = (device as WoHumidifierDevice).setLightBrightness(100)
            }
            4 ->{
                cmd = (device as WoHumidifierDevice).setRing(false)
            }
            5 ->{
                cmd = (device as WoHumidifierDevice).setRing(true)
            }
        }

        // The same sequence bytes go into the MQTT message and into sendCmdSync.
        val seq = HexUtil.getRandomBase62Bytes()
        val mqtt = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, seq, true, cmd)
        val result = DeviceController.sendCmdSync(device, cmd, mqtt, seq, cmdType)
        return parseReply(result)
    }

    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        // Over BLE the result is (true, 0) or (false, -1) from BleMsgParser.checkReplySuccess.
        if(result.sendType == CmdConnectType.CMD_BLE){
            val reply = BleMsgParser.checkReplySuccess(result.reply, result.success)
            return if (reply) {
                Pair(reply,0)
            } else {
                Pair(false,-1)
            }
        } else {
            // Otherwise success is whether the getInt extension returns 1 at offset 0, and the
            // code is 0 either way, so a failure here is (false, 0) rather than BLE's (false, -1).
            return Pair(result.reply.getInt(0) == 1,0)
        }


    }
}
