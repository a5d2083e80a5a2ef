/*
 * Sends a mode-setting command to a WoFan2Device. It builds an extended command packet with key
 * 0x41 and writes the mode bytes into its tail. It then sends the packet through DeviceController
 * both directly and as an MQTT command, and turns the reply into a success flag and code with
 * parseReply.
 */
package com.valvodor.device.impl.fan2.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class Fan2SetModeAction(private val woDevice: WoFan2Device) : IAction(woDevice) {


    override suspend fun invokeSync(cmdType: CmdConnectType?, password: String?, floatValue: Float, intValue: Int, boolValue: Boolean, stringValue: String): Pair<Boolean, Int> {
        val key = 0x41.toByte()
        // Modes 3 and 4 take the 3-byte payload 03 01 mode, and any other value takes 03 01 mode
        // FF, so intValue 2 yields 03 01 02 FF.
        val packetLength = if (intValue == 3 || intValue == 4) 3 else 4
        val sendData: ByteArray = CmdGenerator.newExtCmdPacket(key, packetLength).apply {
            when (intValue) {

                3, 4 -> {
                    // The indexes count back from the end, which assumes the payload fills the
                    // last packetLength bytes that newExtCmdPacket returns.
                    this[this.size - packetLength] = 0x03
                    this[this.size - packetLength + 1] = 0x01
                    this[this.size - 1] = intValue.toByte()

                }
                else -> {
                    this[this.size - packetLength] = 0x03
                    this[this.size - packetLength + 1] = 0x01
                    this[this.size - 2] = intValue.toByte()
                    this[this.size - 1] = 0xFF.toByte()
                }

            }

        }
        val ret = DeviceController.sendCmdSync(
                device = device,
                cmd = sendData,
                mqttCmd = MqttCmdGenerator.actCmd(deviceMac = device.uniqueId(), cmd = sendData),
                null,
                cmdType = woDevice.getCmdType())
        return parseReply(ret as CmdResult)
    }
}
