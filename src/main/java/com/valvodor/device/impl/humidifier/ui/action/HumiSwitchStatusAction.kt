/*
 * Turns the humidifier on or off, or changes its gear, by updating local state first and undoing
 * it if the device rejects the change. invokeSync saves the off flag, gear and high humidity, then
 * maps intValue onto new values. It writes each value to both the device field and the run-data
 * store. It then builds the full status payload and sends it through DeviceController with one
 * random sequence. parseReply reduces the reply to (success, code), and on failure the saved
 * values are written back.
 */
package com.valvodor.device.impl.humidifier.ui.action

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser

import kotlin.Pair

class HumiSwitchStatusAction(device: WoHumidifierDevice) : IAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        //本地缓存原来的状态
        val oldStatusOff = device.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, true)
        // Saved before the when below, together with the off flag above (which defaults to true
        // when unset), so that a failed send can restore all three values.
        val oldGear = device.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
        val oldHighHumi = (device as WoHumidifierDevice).highHumidity

        // intValue mixes command codes with literal gears: -100, -67, -40, -34, -2 and -1 are
        // commands, and any other value, e.g. 60, is stored unchanged as the gear.
        when(intValue){
            -100 ->{
                //硬加湿
                device.gearPosition = 103
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,103)
            }
            -67 -> {
                //自动
                device.gearPosition = 102
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,102)
            }
            -40 -> {
                //高档
                device.gearPosition = 128
                // Reads back the gearPosition just assigned, so this stores 128 like the literals
                // in the other branches.
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,device.gearPosition)
            }
            -34 -> {
                //低档
                device.gearPosition = 101
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,101)
            }
            -2 -> {
                //开
                device.setRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF,false)
                // Each branch updates the device field and the matching run-data entry together so
                // the two never disagree.
                device.mIsStatusOff = false
                device.gearPosition = 128
                // Turning on also resets the gear to 128 and high humidity to 55, and both are
                // restored if the send fails.
                device.highHumidity = 55
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,device.gearPosition)
            }
            -1 -> {
                //关
                device.setRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF,true)
                // Turning off changes only the off flag, so gear and humidity keep their values
                // for the next turn-on.
                device.mIsStatusOff = true
            }
            else -> {
                //其他值直接作为档位
                device.gearPosition = intValue
                device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR,intValue)
            }
        }

        val content = device.setHumidifierAllStatus()
        // A new random sequence is made for every send, and the same bytes go to the MQTT builder
        // and to sendCmdSync.
        val seq = HexUtil.getRandomBase62Bytes()
        val mqtt = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, seq, true, content)
        val result = DeviceController.sendCmdSync(device, content, mqtt, seq, cmdType)
        val parseReply = parseReply(result)
        // On failure the off flag and gear are rolled back in both places, and high humidity only
        // in its field, since no run-data entry is written for it.
        if(!parseReply.first){
            //失败时恢复原来的状态
            device.setRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, oldStatusOff)
            device.mIsStatusOff = oldStatusOff

            device.setRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR, oldGear)
            device.gearPosition = oldGear

            device.highHumidity = oldHighHumi
        }
        return parseReply
    }

    /**
     * The result comes only from BleMsgParser.checkReplySuccess, whatever the transport: (true, 0)
     * on success and (false, -1) otherwise.
     */
    override fun parseReply(result: CmdResult): Pair<Boolean, Int> {
        val reply = BleMsgParser.checkReplySuccess(result.reply, result.success)
        return if (reply) {
            Pair(reply,0)
        } else {
            Pair(false,-1)
        }

    }
}
