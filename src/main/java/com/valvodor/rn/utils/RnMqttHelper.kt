/*
 * Sends a raw device command through DeviceController.sendCmdSync, also wrapping it as an MQTT
 * message for that route. Both functions check the reply's sendType: when the command went over
 * MQTT, the reply is passed through MqttMsgParser.getBlePayload and rewrapped in a new CmdResult;
 * otherwise the result is returned as is.
 */
package com.valvodor.rn.utils

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.MqttMsgParser

object RnMqttHelper {

    suspend fun sendDeviceDataByMqttType(
        device: IDevice?,
        cmd: ByteArray,
        cmdType: CmdConnectType?,
        mqttType: String? = "ACTH"
    ): CmdResult {
        // The same random txid goes into the BCD message and into sendCmdSync.
        val txid = HexUtil.getRandomBase62Bytes()
        // Only "BCD" selects sendBcdCommandV3; the default "ACTH", null or any other value builds
        // an actCmd message.
        val mqttCmd = when (mqttType) {
            "BCD" -> {
                MqttCmdGenerator.sendBcdCommandV3(device!!.uniqueId(), device.devType, txid, true, cmd)
            }
            else -> {
                MqttCmdGenerator.actCmd(device!!.uniqueId(), cmd)
            }
        }

        val cmdResult = DeviceController.sendCmdSync(device, cmd, mqttCmd, txid, cmdType)
        // BCD replies over MQTT are not unwrapped and come back unchanged.
        if (cmdResult.sendType == CmdConnectType.CMD_MQTT && mqttType != "BCD") {

            return CmdResult(
                cmdResult.success,
                MqttMsgParser.getBlePayload(cmdResult.reply),
                cmdResult.sendType
            )
        }
        return cmdResult
    }

    suspend fun sendDeviceData(
        device: IDevice?,
        cmd: ByteArray,
        cmdType: CmdConnectType?
    ): CmdResult {
        val phyDevice = device as PhysicalDevice
        // WoHand devices are written through BotController and never reach sendCmdSync or the MQTT
        // unwrapping.
        if (phyDevice.deviceType == DeviceType.WoHand.code) {
            return BotController.write(phyDevice, cmd)
        }

        val mqttCmd = MqttCmdGenerator.actCmd(phyDevice.uniqueId(), cmd)

        val cmdResult = DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = cmdType)
        if (cmdResult.sendType == CmdConnectType.CMD_MQTT) {
            return CmdResult(
                cmdResult.success,
                MqttMsgParser.getBlePayload(cmdResult.reply),
                cmdResult.sendType
            )
        }
        return cmdResult
    }
}
