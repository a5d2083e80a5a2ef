/*
 * Contract for reading and writing a device's schedule list. Implementers provide read and write.
 * The default sendDeviceData wraps the raw command for MQTT, then sends it synchronously through
 * DeviceController.
 */
package com.valvodor.device.impl.common.schedule.reader

import android.content.Context
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.MqttMsgParser

interface IScheduleListReadWriter {

    suspend fun read(context: Context, device: IDevice): List<ScheduleItem>

    suspend fun sendDeviceData(
        device: IDevice,
        cmd: ByteArray,
        cmdType: CmdConnectType
    ): CmdResult {
        val mqttCmd: ByteArray = MqttCmdGenerator.actCmd(device.uniqueId(), cmd)
        // Both the raw command and its MQTT-wrapped form are passed, and the returned sendType
        // reports which connection was used.
        DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = cmdType).let {
            if (it.sendType == CmdConnectType.CMD_MQTT) {//如果是mqtt指令，需要单独处理结果
                // The success flag and sendType are kept, but the reply is replaced by the BLE
                // payload extracted from the MQTT message; other send types are returned
                // unchanged.
                return CmdResult(
                    it.success,
                    MqttMsgParser.getBlePayload(it.reply),
                    it.sendType
                )
            }
            return it
        }
    }

    suspend fun write(device: IDevice, items: List<ScheduleItem>, total: Int, override: Boolean): Boolean
}
